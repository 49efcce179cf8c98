package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stands in for Material Dialogs' dialog (0.9, whose support-library dependencies no registry here
 * serves), with the members the app calls: a platform Dialog holding
 * a custom view above a row of two buttons. The buttons are built with the dialog, so they can be
 * reached before show(); a button without text stays hidden.
 */
public class MaterialDialog extends Dialog {
    private final Builder builder;
    private View customView;
    private final Button positiveButton;
    private final Button negativeButton;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.layout != 0) {
            customView = LayoutInflater.from(getContext()).inflate(builder.layout, root, false);
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(getContext());
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        negativeButton = addButton(buttons, builder.negativeText, DialogAction.NEGATIVE);
        positiveButton = addButton(buttons, builder.positiveText, DialogAction.POSITIVE);
        root.addView(buttons);
        setContentView(root);
        setCancelable(builder.cancelable);
        setOnDismissListener(builder.dismissListener);
    }

    private Button addButton(LinearLayout parent, int text, final DialogAction which) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        if (text != 0) {
            button.setText(text);
        } else {
            button.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleButtonCallback callback = which == DialogAction.POSITIVE ? builder.positiveCallback : builder.negativeCallback;
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, which);
                }
                if (builder.autoDismiss) {
                    dismiss();
                }
            }
        });
        parent.addView(button);
        return button;
    }

    /**
     * The view inflated from the builder's layout, or null without one.
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * Returns a platform Button built with borderlessButtonStyle, whereas Material Dialogs 0.9
     * returns its own MDButton type here, so code that uses that type's members will not compile
     * against this stub.
     */
    public Button getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    /**
     * Called when a button is clicked, before the dialog closes itself (when auto-dismiss is on).
     */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private int layout;
        private boolean wrapInScroll;
        private int positiveText;
        private int negativeText;
        private SingleButtonCallback positiveCallback;
        private SingleButtonCallback negativeCallback;
        private DialogInterface.OnDismissListener dismissListener;
        private boolean cancelable = true;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layout, boolean wrapInScroll) {
            this.layout = layout;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        public Builder positiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback positiveCallback) {
            this.positiveCallback = positiveCallback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback negativeCallback) {
            this.negativeCallback = negativeCallback;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * With auto-dismiss off, a button click leaves closing the dialog to its callback.
         */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
