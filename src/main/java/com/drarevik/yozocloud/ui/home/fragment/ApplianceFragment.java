/*
 * Binds a title and eight tappable layouts, makes the title bold, and opens PdfConvertActivity
 * when any of the eight is tapped. initView binds the views, initData needs the title already
 * bound before it bolds it, and initEvent attaches the click listeners. The eight listeners differ
 * only in the long value they send as the "convertType" extra, 123 through 130, so the opened
 * activity can tell the entries apart only by that number.
 */
package com.drarevik.yozocloud.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.ui.me.activity.PdfConvertActivity;

/**
 * 应用
 * */
public class ApplianceFragment extends BaseFragment {

    private LinearLayout fragment_layout;
    private TextView appliance_title_text;
    private LinearLayout pdf_word;
    private LinearLayout word_pdf;
    private LinearLayout pdf_ppt;
    private LinearLayout ppt_pdf;
    private LinearLayout pdf_excle;
    private LinearLayout excle_pdf;
    private LinearLayout pdf_picture;
    private LinearLayout pdf_html;
    /**
     * Holds the title view's own paint, so flags set on it change how that view is drawn.
     */
    private TextPaint textPaint;

    @Override
    public void initView(Bundle savedInstanceState, View layoutView) {
        // Each id must exist in the layout returned by getLayoutId; otherwise the field stays null
        // and the later getPaint or setOnClickListener call on it throws.
        fragment_layout = layoutView.findViewById(R.id.fragment_layout);
        appliance_title_text = layoutView.findViewById(R.id.appliance_title_text);
        pdf_word = layoutView.findViewById(R.id.pdf_word);
        word_pdf = layoutView.findViewById(R.id.word_pdf);
        pdf_ppt = layoutView.findViewById(R.id.pdf_ppt);
        ppt_pdf = layoutView.findViewById(R.id.ppt_pdf);
        pdf_excle = layoutView.findViewById(R.id.pdf_excle);
        excle_pdf = layoutView.findViewById(R.id.excle_pdf);
        pdf_picture = layoutView.findViewById(R.id.pdf_picture);
        pdf_html = layoutView.findViewById(R.id.pdf_html);
    }

    @Override
    public void initData() {
        // getPaint returns the paint the TextView draws with, so fake bold thickens the title
        // strokes without swapping the typeface.
        textPaint = appliance_title_text.getPaint();
        textPaint.setFakeBoldText(true);
    }

    @Override
    public void initEvent() {
        // Each listener builds a new explicit Intent on every tap. The values sent are pdf_word
        // 123, word_pdf 124, pdf_ppt 125, ppt_pdf 126, pdf_excle 127, excle_pdf 128, pdf_picture
        // 129 and pdf_html 130.
        pdf_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PdfConvertActivity.class);
                // The L suffix stores the extra as a long, so the receiver must read it with
                // getLongExtra; reading it as an int would return the default instead.
                intent.putExtra("convertType", 123L);
                getContext().startActivity(intent);
            }
        });
        word_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PdfConvertActivity.class);
                intent.putExtra("convertType", 124L);
                getContext().startActivity(intent);
            }
        });
        pdf_ppt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PdfConvertActivity.class);
                intent.putExtra("convertType", 125L);
                getContext().startActivity(intent);
            }
        });
        ppt_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PdfConvertActivity.class);
                intent.putExtra("convertType", 126L);
                getContext().startActivity(intent);
            }
        });
        pdf_excle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PdfConvertActivity.class);
                intent.putExtra("convertType", 127L);
                getContext().startActivity(intent);
            }
        });
        excle_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PdfConvertActivity.class);
                intent.putExtra("convertType", 128L);
                getContext().startActivity(intent);
            }
        });
        pdf_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PdfConvertActivity.class);
                intent.putExtra("convertType", 129L);
                getContext().startActivity(intent);
            }
        });
        pdf_html.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PdfConvertActivity.class);
                intent.putExtra("convertType", 130L);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Returns the layout that initView searches for every id bound above.
        return R.layout.fragement_appliance;
    }

}
