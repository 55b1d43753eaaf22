/*
 * Publish page fragment: the user writes up to 250 characters, attaches up to three photos and
 * submits. Each photo goes from camera or gallery through a crop into PhotoCompressTask and then
 * presenter.uploadPhoto. The returned URL is stored in photoPaths at photoPosition, the slot that
 * was tapped. photoPosition, photoPaths, submitted, cameraUri and loadingDialog are
 * package-visible because the listener classes read and write them directly. The submitted flag
 * tells onSubmitFailed whether a failure belongs to a photo upload, which undoes that photo, or to
 * the final submit, which keeps every photo.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.util.ImageUtil;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.jibai.adapter.PhotoAdapter;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;
import oms.mmc.lingji.plug.R;
import oms.mmc.permissionshelper.PermissionsHelper;

public class JiBaiPublishFragment extends BaseLingJiMMCFragment implements TextWatcher, PublishView {

    /**
     * Null until PublishPresenterImpl's constructor calls setPresenter.
     */
    PublishPresenter presenter;
    private String wishName;
    private long missId;
    EditText contentEdit;
    private RecyclerView photoRecycler;
    private PhotoAdapter photoAdapter;
    private TextView statusText;
    private TextView submitButton;
    private int maxLength = 250;  // The maximum number of characters permitted
    /**
     * File uri the camera writes to; PhotoSourceItemClickListener sets it just before launching
     * the camera, and the camera result reads it.
     */
    Uri cameraUri;
    /**
     * Temp file the crop writes to; it is assigned on the camera and gallery results and read on
     * the crop result, so it must last across that round trip.
     */
    private Uri cropUri;

    /**
     * The camera and gallery codes match the literals 1 and 3 used by
     * PhotoSourceItemClickListener; requestCrop is the code this fragment handles as the crop
     * result.
     */
    private final int requestCamera = 1, requestCrop = 2, requestGallery = 3;
    /**
     * Grid slot tapped last; PhotoGridListener sets it before any picking starts, and crop, upload
     * and failure handling all target it.
     */
    int photoPosition;
    /**
     * Uploaded photo URLs in slot order; PublishSubmitListener joins them with commas.
     */
    List<String> photoPaths;
    /**
     * Set to true when submit is tapped and reset to false by onSubmitFailed.
     */
    boolean submitted;

    private List<Bitmap> photoBitmaps;
    /**
     * Bitmap from the latest crop; onSubmitFailed removes and recycles it when an upload fails.
     */
    private Bitmap currentBitmap;

    LoadingDialog loadingDialog;
    PermissionsHelper permissionHelper;

    /**
     * param1 carries the wish name and param2 the miss id; onCreate reads them back under the same
     * keys.
     */
    public static JiBaiPublishFragment newInstance(String param1, long param2) {
        JiBaiPublishFragment fragment = new JiBaiPublishFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putLong("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.jibai_publish_fragment, container, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String warningMsg = "";
        switch (requestCode) {
            case requestCamera:
                // Photo taken with camera
                cropUri = Uri.fromFile(ImageUtil.getTempFile());
                if (resultCode == Activity.RESULT_OK) {
                    // Crop
                    if (cameraUri != null) {
                        // Crops to a square the size of one grid item.
                        ImageUtil.crop(this, cameraUri, cropUri, photoAdapter.itemSize, photoAdapter.itemSize);
                    } else {
                        warningMsg = getString(R.string.jibai_qingsu_camera1);
                        Toast.makeText(getActivity(), warningMsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {  // User cancelled the operation
                    warningMsg = getString(R.string.jibai_qingsu_camera2);
                    Toast.makeText(getActivity(), warningMsg, Toast.LENGTH_SHORT).show();
                } else {  // Failed to open the camera
                    warningMsg = getString(R.string.jibai_qingsu_camera3);
                    Toast.makeText(getActivity(), warningMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case requestCrop:
                // Cropped
                if (resultCode == Activity.RESULT_OK) {
                    currentBitmap = ImageUtil.getBitmap(getActivity(), cropUri);
                    photoBitmaps = photoAdapter.bitmaps;
                    // The cropped bitmap replaces whatever sat in the tapped slot; set requires
                    // photoPosition to be within the adapter's list.
                    photoBitmaps.set(photoPosition, currentBitmap);
                    photoAdapter.bitmaps = photoBitmaps;
                    // The grid is refreshed before compression starts, so the new photo shows
                    // while it is still uploading.
                    photoAdapter.notifyDataSetChanged();
                    // Save the image to a file on another thread
                    new PhotoCompressTask(this, currentBitmap).execute(new String[0]);
                } else if (resultCode == Activity.RESULT_CANCELED) {  // User cancelled the operation
                    warningMsg = getString(R.string.jibai_qingsu_crop1);
                    Toast.makeText(getActivity(), warningMsg, Toast.LENGTH_SHORT).show();
                } else {  // Failed to crop the image
                    warningMsg = getString(R.string.jibai_qingsu_crop2);
                    Toast.makeText(getActivity(), warningMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case requestGallery:
                // Photo chosen from gallery
                cropUri = Uri.fromFile(ImageUtil.getTempFile());
                if (resultCode == Activity.RESULT_OK) {
                    // Turns the picked content uri into a file path so the crop can be given a
                    // file uri.
                    String path = ImageUtil.getImagePath(getActivity(), data.getData());
                    // Crop
                    Uri uri = Uri.parse("file:///" + path);
                    if (uri != null) {
                        ImageUtil.crop(this, uri, cropUri, photoAdapter.itemSize, photoAdapter.itemSize);
                    } else {
                        warningMsg = getString(R.string.jibai_qingsu_gallery1);
                        Toast.makeText(getActivity(), warningMsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {  // User cancelled the operation
                    warningMsg = getString(R.string.jibai_qingsu_gallery2);
                    Toast.makeText(getActivity(), warningMsg, Toast.LENGTH_SHORT).show();
                } else {  // Failed to open gallery
                    warningMsg = getString(R.string.jibai_qingsu_gallery3);
                    Toast.makeText(getActivity(), warningMsg, Toast.LENGTH_SHORT).show();
                }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionsHelper call the PhotoPermissionCallback that
        // PhotoGridListener installed.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; without them, wishName and missId keep their defaults
        // of null and 0.
        if (getArguments() != null) {
            wishName = getArguments().getString("param1");
            missId = getArguments().getLong("param2");
        }
        // After a recreation the presenter is set later; setPresenter passes the wish id then.
        if (presenter != null) presenter.setWishId(missId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the base layout's bottom bar; this page has no use for it.
        layoutHelper.bottomBarView.setVisibility(View.GONE);
        setTopBarVisible(false); // the activity's layout holds the title bar
        // The submit button belongs to the activity's layout, so this lookup needs the activity's
        // content view to be set already; it stays disabled until text is entered.
        submitButton = (TextView) getActivity().findViewById(R.id.main_top_right);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new PublishSubmitListener(this));
        permissionHelper = new PermissionsHelper();
        // One dialog serves both the photo upload and the final submit; each success or failure
        // callback dismisses it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.init();
        // Initialize views
        statusText = (TextView) findViewById2(R.id.tv_edittext_status);
        contentEdit = (EditText) findViewById2(R.id.et_qingsu_content);
        photoRecycler = ((RecyclerView) findViewById2(R.id.qingsu_photo_rclv));
        // Three columns give one row for the three photo slots.
        photoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        photoAdapter = new PhotoAdapter(getActivity());
        photoRecycler.setAdapter(photoAdapter);
        // A tap on a slot records its position and starts the flow from permission to photo source
        // to crop.
        photoAdapter.listener = new PhotoGridListener(this);
        photoPaths = new ArrayList<>();
        // The counter starts at "0/250".
        statusText.setText("0/" + maxLength);
        contentEdit.addTextChangedListener(this);
        view.setOnClickListener(new FragmentKeyboardHideListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the raw length first, so an oversized paste briefly reads, for
        // example, "260/250".
        statusText.setText(s.length() + "/" + maxLength);
        // Empty text disables submit, so the button can't be tapped with no content.
        if (s.length() <= 0) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }

        // A paste that reaches 260 characters is cut to its first 250; setText calls this method
        // again with 250 characters, which passes this check and ends the loop.
        if (s.length() >= maxLength + 1) {
            String subString = s.toString().substring(0, maxLength);
            contentEdit.setText(subString);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setPresenter(PublishPresenter presenter) {
        this.presenter = presenter;
        // If the arguments haven't been read yet, missId is still 0 here, and onCreate sends the
        // real id again once it has read them.
        presenter.setWishId(missId);
    }

    @Override
    public void onPhotoUploaded(String url) {
        // Closes the dialog that PhotoCompressTask showed when the upload started.
        loadingDialog.dismiss();
        // The url takes the tapped slot's place; a re-picked photo replaces its old url.
        if (photoPosition < photoPaths.size()) photoPaths.set(photoPosition, url); else photoPaths.add(url);
        // Adds one more empty slot only when the uploaded photo filled the last slot and that slot
        // is below 2. For example, after the first upload at slot 0 with bitmaps [photo], 0 == 1 -
        // 1, so a null slot is added; after slot 2 nothing is added.
        if (photoPosition < 2 && photoPosition == photoAdapter.bitmaps.size() - 1) {
            photoAdapter.bitmaps.add(null);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubmitSuccess(Object data) {
        // The data must be a JiBaiQingSu; the caller gets it back as the result extra, with result
        // code 1.
        JiBaiQingSu qingSu = (JiBaiQingSu) data;
        Intent intent = new Intent();
        intent.putExtra("JiBaiQingSu", qingSu);
        getActivity().setResult(1, intent);
        String msg = getString(R.string.jibai_qingsu_publish_success);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void onSubmitFailed(String msg) {
        loadingDialog.dismiss();
        // An upload failure (submitted false) undoes the photo just cropped: its bitmap leaves the
        // grid, its URL leaves photoPaths if it was stored, an empty slot comes back if none is
        // left, and the bitmap is recycled. A failed submit keeps all photos.
        if (currentBitmap != null) {
            if (!submitted) {
                PhotoAdapter adapter = photoAdapter;
                Bitmap deleteBitmap = currentBitmap;
                // remove(Object) drops the first entry equal to this bitmap.
                adapter.bitmaps.remove(deleteBitmap);
                if (photoPosition < photoPaths.size()) photoPaths.remove(photoPosition);
                if (deleteBitmap != null && !adapter.bitmaps.contains(null)) {
                    adapter.bitmaps.add(null);
                }
                adapter.notifyDataSetChanged();
                currentBitmap.recycle();
            }
        }
        // msg must not be null; an empty one is replaced by the generic upload error text.
        if (msg.isEmpty()) {
            msg = getString(R.string.jibai_upload_error);
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // Resetting the flag means a later upload failure will undo its photo again.
        submitted = false;
    }


}
