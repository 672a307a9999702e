/*
 * Extends the right-side radio button with an optional caption line read from XML. The constructor
 * joins the existing text and the caption into one SpannableStringBuilder and sets it as the text.
 * Each part gets its own absolute pixel size and colour.
 */
package com.jalvato.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jalvato.common.R;
import com.jalvato.common.util.AttributeUtils;

/**
 * 复合的RadioButton
 *
 */
public class ComplexRadioButton extends ButtonOnTheRightRadioButton {

    public ComplexRadioButton(Context context) {
        this(context, null);
    }

    public ComplexRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ComplexRadioButton);
            if (ta != null) {
                final String caption = ta.getString(R.styleable.ComplexRadioButton_cr_caption);
                // The caption colour defaults to the value AttributeUtils.getColor returns for
                // textColorSecondary. The caption size defaults to 13sp converted to pixels.
                final int captionColor = ta.getColor(R.styleable.ComplexRadioButton_cr_captionColor, AttributeUtils.getColor(getContext(), android.R.attr.textColorSecondary));
                final int captionSize = ta.getDimensionPixelSize(R.styleable.ComplexRadioButton_cr_captionSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));

                SpannableStringBuilder complexStringBuilder = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(getText())) {
                    complexStringBuilder.append(getText());
                    // The current text's size and default colour are fixed into spans, so the main
                    // line keeps its look next to the caption. The colour span uses only the
                    // default colour of the state list.
                    complexStringBuilder.setSpan(new AbsoluteSizeSpan((int) getTextSize()), 0, complexStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    complexStringBuilder.setSpan(new ForegroundColorSpan(getTextColors().getDefaultColor()), 0, complexStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The newline is added only when a caption follows. For example, text Plan and
                    // caption Monthly give Plan\nMonthly, with spans over 0-4 and 5-12.
                    if (caption != null) {
                        complexStringBuilder.append("\n");
                    }
                }
                if (caption != null) {
                    int start = complexStringBuilder.length();
                    complexStringBuilder.append(caption);
                    complexStringBuilder.setSpan(new AbsoluteSizeSpan(captionSize), start, complexStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    complexStringBuilder.setSpan(new ForegroundColorSpan(captionColor), start, complexStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // When there is neither text nor caption, setText is skipped and the text stays as
                // inflated.
                if (!TextUtils.isEmpty(complexStringBuilder)) {
                    setText(complexStringBuilder);
                }
                ta.recycle();

            }
        }
    }

}
