/*
 * Shows a small share picker with VK, Facebook and Odnoklassniki icons and reports the tapped one
 * to its target fragment. The listener is taken from getTargetFragment in onCreate, so the caller
 * must set a target that implements OnShareClickListener before showing the dialog. The dialog has
 * no title and no dimmed background, and a touch on the root view may close it.
 */
package com.cyrafen.retrofm.fragments.horoscope;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.model.ShareType;

public class ShareHoroscopeDialogFragment extends DialogFragment {

    interface OnShareClickListener {
        void onShareClick(ShareType shareType);
    }

    @BindView(R.id.fragment_horoscope_vk)
    ImageView vkView;
    @BindView(R.id.fragment_horoscope_fb)
    ImageView fbView;
    @BindView(R.id.fragment_horoscope_ok)
    ImageView okView;

    private OnShareClickListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ShareDialog);
        if (getTargetFragment() != null) {
            // The cast throws ClassCastException when the target fragment does not implement the
            // interface.
            listener = (OnShareClickListener) getTargetFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of zero keeps the screen behind the dialog at full brightness.
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_share_horoscope, container, false);
        ButterKnife.bind(this, view);
        // The listener sits on the root view, so v is that root. When the root is a LinearLayout
        // the touch is left unconsumed and nothing happens; otherwise any touch reaching it closes
        // the dialog.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v instanceof LinearLayout) {
                    return false;
                }

                dismiss();
                return true;
            }
        });
        vkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the dialog stays open. With one, the
                // choice is sent before the dialog closes.
                if (listener != null) {
                    listener.onShareClick(ShareType.VK);
                    dismiss();
                }
            }
        });
        fbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(ShareType.FB);
                    dismiss();
                }

            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(ShareType.OK);
                    dismiss();
                }
            }
        });
        return view;
    }
}
