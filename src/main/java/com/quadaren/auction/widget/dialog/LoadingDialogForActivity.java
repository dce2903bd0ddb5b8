/*
 * Shows the same loading dialog as LoadingDialog, but built on the framework
 * android.app.DialogFragment so it can be shown through a plain Activity's framework
 * FragmentManager. There is no factory method, so it is created with its constructor. It uses the
 * same tag string as LoadingDialog.
 */
package com.quadaren.auction.widget.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;

public class LoadingDialogForActivity extends DialogFragment {
    private static final String TAG = "LoadingDialog";
    @BindView(R.id.tv_tip)
    TextView tvTip;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before content is added to the dialog, so it comes ahead of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏样式
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_dialog_loading,container);
        ButterKnife.bind(this,view);
        return view;
    }

    public void show(FragmentManager manager) {
        show(manager,TAG);
    }

    public void setMessage(String tipMessage){
        // Ignored for null or empty text, and also ignored if called before onCreateView has bound
        // tvTip.
        if (tipMessage != null && !tipMessage.equals("") && tvTip != null) {
            tvTip.setText(tipMessage);
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    public void setTipMessage(int resId) {
        // The string is read through the host activity, so the fragment must be attached, and
        // tvTip is used unchecked, so the view must already be created.
        String tipMessage = getActivity().getResources().getString(resId);
        if (tipMessage != null && !tipMessage.equals("")) {
            tvTip.setText(resId);
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
