/*
 * Turns one PDFBox glyph position and the current graphics state into a serializable record of its
 * coordinates, text, fill color components and an on-screen font size and width in pixels. The
 * main constructor converts the glyph's font size with dp2px, multiplies it by 4 and pads the
 * width by 8. The copy constructor reuses those measurements at new coordinates.
 */
package com.syrotro.pdf.model;

import cn.BaseSetting;
import cn.beldelix.YZScreenTool;

import com.tom_roush.pdfbox.pdmodel.graphics.state.PDGraphicsState;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.Serializable;

import lombok.Data;

@Data
public class PdfTextData implements Serializable {

    public Float x = 0F;
    public Float y = 0F;
    public Float fontSize = 0F;
    public Float fontWidth = 0F;
    public float[] nonStrokingColor;
    public String text;

    public PdfTextData() {

    }

    public PdfTextData(TextPosition textPosition, PDGraphicsState gs) {
        x = textPosition.getX();
        y = textPosition.getY();
        text = textPosition.toString();
        nonStrokingColor = gs.getNonStrokingColor().getComponents();
        // Sizes above 1 use the font size, otherwise the size in points
        if (textPosition.getFontSize() > 1) {
            // Example: a glyph of size 12 gets fontSize = dp2px(12) * 4, and fontWidth is that
            // value plus 8.
            fontSize = YZScreenTool.dp2px(BaseSetting.getInstance().getContext(), textPosition.getFontSize()) * 4f;
            fontWidth = YZScreenTool.dp2px(BaseSetting.getInstance().getContext(), textPosition.getFontSize()) * 4f + 8f;
            // Glyphs narrower than half their font size get their width recomputed, and here the 8
            // is added before dp2px, so the padding is scaled too.
            if (textPosition.getWidth()<textPosition.getFontSize()/2f) {
                // Text that encodes to a single byte in the default charset uses factor 2;
                // anything longer uses factor 4.
                if (text.getBytes().length == 1)
                    fontWidth = (float) YZScreenTool.dp2px(BaseSetting.getInstance().getContext(), textPosition.getFontSize() * 2f + 8f);
                else
                    fontWidth = (float) YZScreenTool.dp2px(BaseSetting.getInstance().getContext(), textPosition.getFontSize() * 4f + 8f);
            }
        } else {
            fontSize = YZScreenTool.dp2px(BaseSetting.getInstance().getContext(), textPosition.getFontSizeInPt()) * 4f;
            fontWidth = YZScreenTool.dp2px(BaseSetting.getInstance().getContext(), textPosition.getFontSizeInPt()) * 4f + 8f;
            if (textPosition.getWidth()<textPosition.getFontSizeInPt()/2f) {
                if (text.getBytes().length == 1)
                    fontWidth = (float) YZScreenTool.dp2px(BaseSetting.getInstance().getContext(), textPosition.getFontSizeInPt() * 2f + 8f);
                else
                    fontWidth = (float) YZScreenTool.dp2px(BaseSetting.getInstance().getContext(), textPosition.getFontSizeInPt() * 4f + 8f);
            }
        }


    }

    public PdfTextData(Float x, Float y, PdfTextData pdfTextData) {
        this.x = x;
        this.y = y;
        // The color array is shared with the source object, not cloned.
        this.nonStrokingColor = pdfTextData.nonStrokingColor;
        this.text = pdfTextData.text;
        this.fontSize = pdfTextData.fontSize;
        this.fontWidth = pdfTextData.fontWidth;
    }
}
