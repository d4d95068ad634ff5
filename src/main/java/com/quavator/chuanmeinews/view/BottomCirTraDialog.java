/*
 * Bottom sheet with one grid cell per entry of shareIds, each an icon and a label, plus a cancel
 * button. Tapping a cell hands the event to the listener and then dismisses. The listener gets the
 * grid position, not the share id, so it must map positions back through the same list.
 */
package com.quavator.chuanmeinews.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.quavator.chuanmeinews.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部分享框：1 微信好友，2 朋友圈
 */
public class BottomCirTraDialog extends Dialog {

    public BottomCirTraDialog(Context context, int theme, final SelectDialogListener listener, List<Integer> shareIds) {
        super(context, theme);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width with wrap-content height, so together with bottom gravity the sheet spans the
        // bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int id : shareIds) {
            Map<String, Object> item = new HashMap<>();
            // Only id 1 gets the chat icon and label; any other id, not just 2, gets the moments
            // ones. Example: [1, 2] gives chat at position 0 and moments at 1; [2] gives a single
            // moments cell at position 0.
            item.put("icon", id == 1 ? R.drawable.share_wechat : R.drawable.share_moments);
            item.put("word", context.getString(id == 1 ? R.string.share_wechat : R.string.share_moments));
            items.add(item);
        }
        GridView grid = findViewById(R.id.share_grid);
        grid.setAdapter(new SimpleAdapter(context, items, R.layout.item_share,
                new String[]{"icon", "word"}, new int[]{R.id.icon, R.id.word}));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The listener runs before dismiss, so it sees the dialog still showing.
            listener.onItemClick(parent, view, position, id);
            dismiss();
        });
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
