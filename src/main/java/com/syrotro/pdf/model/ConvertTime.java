/*
 * Holds one list of integers per named conversion or editing operation, each in a public field
 * with a hand-written getter and setter. Every field already has an accessor of the name Lombok
 * would choose, so @Data adds none and contributes only equals, hashCode and toString over the
 * fields. Every list starts as null, and the accessors pass the same list reference in and out
 * without copying it.
 */
package com.syrotro.pdf.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok builds accessor names by capitalizing the field's first letter, so Pdf2pic and pdf2pic
 * would both map to getPdf2pic; it skips any method that already exists with that name.
 */
@Data
public class ConvertTime {
    /**
     * An unset list stays null, so callers must check before iterating; because the fields are
     * public, they can also be read or replaced without the accessors.
     */
    public List<Integer> Pic2pdf;
    public List<Integer> Pdf2html;
    public List<Integer> Pdf2pic;
    public List<Integer> pdf2lpng;
    public List<Integer> Pdfaddstain;
    public List<Integer> Pdfsplit;
    public List<Integer> Pdfmerge;
    public List<Integer> Pdfaddsign;
    /**
     * Fields that start lower-case, like this one, still get accessors with a capital letter after
     * get or set, the same as their capitalized neighbours.
     */
    public List<Integer> pdfencrypt;
    public List<Integer> pdfaddpages;
    public List<Integer> Word2pdf;
    public List<Integer> Ppt2pdf;
    public List<Integer> Pdftoocrword;
    public List<Integer> Pdf2ppt;
    public List<Integer> Pdf2word;
    public List<Integer> Pdf2excel;
    public List<Integer> Excel2pdf;
    public List<Integer> pdfdecrypt;
    public List<Integer> wordLongPic;
    public List<Integer> pptLongPic;
    public List<Integer> Ocr;

    /**
     * Returns the stored list itself, so a caller's changes to it show through this object; every
     * getter below does the same.
     */
    public List<Integer> getOcr() {
        return Ocr;
    }

    /**
     * The parameter differs from the field Ocr only in case, so the bare assignment reaches the
     * field without this.
     */
    public void setOcr(List<Integer> ocr) {
        Ocr = ocr;
    }

    public List<Integer> getPptLongPic() {
        return pptLongPic;
    }

    public void setPptLongPic(List<Integer> pptLongPic) {
        this.pptLongPic = pptLongPic;
    }

    public List<Integer> getWordLongPic() {
        return wordLongPic;
    }

    public void setWordLongPic(List<Integer> wordLongPic) {
        this.wordLongPic = wordLongPic;
    }

    public List<Integer> getPic2pdf() {
        return Pic2pdf;
    }

    public void setPic2pdf(List<Integer> pic2pdf) {
        Pic2pdf = pic2pdf;
    }

    public List<Integer> getPdf2html() {
        return Pdf2html;
    }

    public void setPdf2html(List<Integer> pdf2html) {
        Pdf2html = pdf2html;
    }

    public List<Integer> getPdf2pic() {
        return Pdf2pic;
    }

    public void setPdf2pic(List<Integer> pdf2pic) {
        Pdf2pic = pdf2pic;
    }

    public List<Integer> getPdf2lpng() {
        return pdf2lpng;
    }

    public void setPdf2lpng(List<Integer> pdf2lpng) {
        this.pdf2lpng = pdf2lpng;
    }

    public List<Integer> getPdfaddstain() {
        return Pdfaddstain;
    }

    public void setPdfaddstain(List<Integer> pdfaddstain) {
        Pdfaddstain = pdfaddstain;
    }

    public List<Integer> getPdfsplit() {
        return Pdfsplit;
    }

    public void setPdfsplit(List<Integer> pdfsplit) {
        Pdfsplit = pdfsplit;
    }

    public List<Integer> getPdfmerge() {
        return Pdfmerge;
    }

    public void setPdfmerge(List<Integer> pdfmerge) {
        Pdfmerge = pdfmerge;
    }

    public List<Integer> getPdfaddsign() {
        return Pdfaddsign;
    }

    public void setPdfaddsign(List<Integer> pdfaddsign) {
        Pdfaddsign = pdfaddsign;
    }

    public List<Integer> getPdfencrypt() {
        return pdfencrypt;
    }

    public void setPdfencrypt(List<Integer> pdfencrypt) {
        this.pdfencrypt = pdfencrypt;
    }

    public List<Integer> getPdfaddpages() {
        return pdfaddpages;
    }

    public void setPdfaddpages(List<Integer> pdfaddpages) {
        this.pdfaddpages = pdfaddpages;
    }

    public List<Integer> getWord2pdf() {
        return Word2pdf;
    }

    public void setWord2pdf(List<Integer> word2pdf) {
        Word2pdf = word2pdf;
    }

    public List<Integer> getPpt2pdf() {
        return Ppt2pdf;
    }

    public void setPpt2pdf(List<Integer> ppt2pdf) {
        Ppt2pdf = ppt2pdf;
    }

    public List<Integer> getPdftoocrword() {
        return Pdftoocrword;
    }

    public void setPdftoocrword(List<Integer> pdftoocrword) {
        Pdftoocrword = pdftoocrword;
    }

    public List<Integer> getPdf2ppt() {
        return Pdf2ppt;
    }

    public void setPdf2ppt(List<Integer> pdf2ppt) {
        Pdf2ppt = pdf2ppt;
    }

    public List<Integer> getPdf2word() {
        return Pdf2word;
    }

    public void setPdf2word(List<Integer> pdf2word) {
        Pdf2word = pdf2word;
    }

    public List<Integer> getPdf2excel() {
        return Pdf2excel;
    }

    public void setPdf2excel(List<Integer> pdf2excel) {
        Pdf2excel = pdf2excel;
    }

    public List<Integer> getExcel2pdf() {
        return Excel2pdf;
    }

    public void setExcel2pdf(List<Integer> excel2pdf) {
        Excel2pdf = excel2pdf;
    }

    public List<Integer> getPdfdecrypt() {
        return pdfdecrypt;
    }

    /**
     * Here the parameter has exactly the field's name and shadows it, so this is required; without
     * it the parameter would be assigned to itself and the field left unchanged.
     */
    public void setPdfdecrypt(List<Integer> pdfdecrypt) {
        this.pdfdecrypt = pdfdecrypt;
    }

}
