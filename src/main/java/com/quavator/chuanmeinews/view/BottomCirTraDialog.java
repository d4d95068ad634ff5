package com.quavator.chuanmeinews.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

// SKELETON: to be written
public class BottomCirTraDialog extends Dialog {
    public BottomCirTraDialog(Context context, int theme, SelectDialogListener listener, List<Integer> shareIds) {
        super(context, theme);
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
