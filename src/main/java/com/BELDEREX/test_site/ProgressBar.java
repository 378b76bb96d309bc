package com.BELDEREX.test_site;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.lannevo.devochki.R;

// Полоса загрузки: заполненная часть (bar_value) поверх фона (bar_background) и текст (textView1).
public class ProgressBar extends LinearLayout {

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.progress, this);
    }

    // value - процент заполнения, text - подпись
    public void setValue(int value, String text) {
        View bar = findViewById(R.id.bar_value);
        ((LayoutParams) bar.getLayoutParams()).weight = value;
        bar.requestLayout();
        ((TextView) findViewById(R.id.textView1)).setText(text);
    }
}
