/*
 * Shows a bottom dialog for choosing a picture source. The constructor inflates the
 * dialog_choose_pic layout, binds its three buttons through ButterKnife, then wraps the view in a
 * BottomFullScreenDialog. The album and camera buttons forward to the listener given to
 * setClikcListener, and the cancel button dismisses the dialog. mListener is read at click time,
 * so the listener may be set after construction.
 */
package com.example.shendu.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shendu.R;

public class DialogChoosePicHolder implements View.OnClickListener {

    @BindView(R.id.bt_album)
    Button btAlbum;
    @BindView(R.id.bt_camera)
    Button btCamera;
    @BindView(R.id.bt_cancel)
    Button btCancel;

    public BottomFullScreenDialog dialog;

    public DialogChoosePicHolder(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_choose_pic, null);
        // Binding must run before initDialog, because the button fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        initDialog(view, activity);
    }

    private void initDialog(View view, Activity activity) {
        btAlbum.setOnClickListener(this);
        btCamera.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        dialog = new BottomFullScreenDialog(activity, view);
    }

    public void dismiss() {
        // Dismisses only a dialog that is currently showing, so calling this twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_album:
                // With no listener set, album and camera clicks do nothing and leave the dialog
                // open.
                if (mListener != null)
                    mListener.openGallery();
                break;
            case R.id.bt_camera:
                if (mListener != null)
                    mListener.openImageCamera();
                break;
            case R.id.bt_cancel:
                dialog.dismiss();
            default:
                break;
        }
    }

    private DialogChooseClickListener mListener;

    public void setClikcListener(DialogChooseClickListener listener) {
        this.mListener = listener;
    }
}
