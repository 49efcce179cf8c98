package c.a.a;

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
 * Stands in for the dialog library's dialog, named as the app calls it: a platform Dialog holding
 * a custom view above a row of two buttons. The buttons are built with the dialog, so they can be
 * reached before show(); a button without text stays hidden.
 */
public class f_2 extends Dialog {
    private final d_2 builder;
    private View customView;
    private final Button positiveButton;
    private final Button negativeButton;

    private f_2(d_2 builder) {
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
        negativeButton = addButton(buttons, builder.negativeText, b_2.NEGATIVE);
        positiveButton = addButton(buttons, builder.positiveText, b_2.POSITIVE);
        root.addView(buttons);
        setContentView(root);
        setCancelable(builder.cancelable);
        setOnDismissListener(builder.dismissListener);
    }

    private Button addButton(LinearLayout parent, int text, final b_2 which) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        if (text != 0) {
            button.setText(text);
        } else {
            button.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m callback = which == b_2.POSITIVE ? builder.positiveCallback : builder.negativeCallback;
                if (callback != null) {
                    callback.a(f_2.this, which);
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
    public View l() {
        return customView;
    }

    public Button a(b_2 which) {
        return which == b_2.POSITIVE ? positiveButton : negativeButton;
    }

    /**
     * Called when a button is clicked, before the dialog closes itself (when auto-dismiss is on).
     */
    public interface m {
        void a(f_2 dialog, b_2 which);
    }

    public static class d_2 {
        private final Context context;
        private int layout;
        private boolean wrapInScroll;
        private int positiveText;
        private int negativeText;
        private m positiveCallback;
        private m negativeCallback;
        private DialogInterface.OnDismissListener dismissListener;
        private boolean cancelable = true;
        private boolean autoDismiss = true;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 a(int layout, boolean wrapInScroll) {
            this.layout = layout;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        public d_2 b(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public d_2 a(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public d_2 b(m positiveCallback) {
            this.positiveCallback = positiveCallback;
            return this;
        }

        public d_2 a(m negativeCallback) {
            this.negativeCallback = negativeCallback;
            return this;
        }

        public d_2 a(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public d_2 b(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * With auto-dismiss off, a button click leaves closing the dialog to its callback.
         */
        public d_2 a(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }
}
