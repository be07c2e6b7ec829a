/*
 * Input filter that caps the text length of a field and shows a toast when typed or pasted text is
 * cut to fit.
 */
package com.oblatia.yuyan.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.Toast;

public class MaxTextLengthUtils implements InputFilter {


    private  int  mMaxLength;
    private Context context;
    private ImageView deleteBtn;


    public MaxTextLengthUtils(int maxlength, Context context) {
        mMaxLength = maxlength;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left after the edit: the maximum minus the text that survives the replaced span.
        // With a maximum of 10, 8 characters present, nothing replaced and 5 inserted, keep is 2,
        // so a toast shows and the first 2 characters are kept.
        int keep = mMaxLength - ( dest.length() - (dend - dstart));

        if (keep < end - start) {
            Toast.makeText(context,"不得超过"+mMaxLength+"个字符",Toast.LENGTH_LONG).show();
        }

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            // Returning null tells the framework to accept the source unchanged.
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }




}
