/*
 * Shows the stored photo and comment for the identifiers and date passed in the intent, and lets
 * the user replace the photo with a new camera shot, save it or delete it through the server API.
 * onCreate checks the extras and calls getImage, and its result fills the screen through one of
 * the two setContent overloads, which also set pId, the server id of the stored picture. The add
 * button runs the permission check and then captureCamera, whose result comes back in
 * onActivityResult with photoUri and imageFilePath pointing at the new shot. The toolbar save
 * sends that file with pId through requestAddPhoto and reloads on success, while delete asks first
 * and closes the screen on success.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.AlertDialog;
import kr.talmeno.kindergarten.model.Photo;
import kr.talmeno.kindergarten.model.Retrofit.GetPhoto;
import kr.talmeno.kindergarten.model.Retrofit.GetStringModel;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;
import kr.talmeno.kindergarten.utils.Const;
import kr.talmeno.kindergarten.utils.ImageUtil;
import kr.talmeno.kindergarten.utils.Log4a;
import kr.talmeno.kindergarten.utils.PhotoUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class DietPhotoACT extends BaseACT
        implements EasyPermissions.PermissionCallbacks{
    /**
     * Request code for the camera intent; onActivityResult matches it to scan and preview the
     * captured file.
     */
    private final static int     REQUEST_TAKE_AND_ATTACH_PHOTO  = 2000;
    private static final int     REQUEST_IMAGE = 1002;

    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_photo) ImageView iv_dietPhoto;
    @BindView(R.id.edit_photo) EditText et_dietContent;
    @BindView(R.id.btn_delete) Button btnDelete;
    @BindView(R.id.linearLayout) RelativeLayout bgLayout;
    @BindView(R.id.avi)
    AVLoadingIndicatorView aviLoading;

    InputMethodManager imm;

    private String imageFilePath; //실제 사진 파일 경로
    private Uri photoUri; //사진 Uri

    /**
     * Filled from the intent extras in onCreate; rmNum, rmDate, tmNum and shNum select the record
     * to load, and the save sends rmNum, tmNum and rmDate again.
     */
    private String rmDateDp = "";
    private String rmDate = "";
    private String tmNum = "";
    private String shNum = "";
    private String rmNum = "";
    /**
     * Server id of the loaded picture. It is null before the first load and empty when none
     * exists, and either case makes the next save an add and blocks delete.
     */
    private String pId;

    private boolean isCamera = true;

    /**
     * Picks the success message in showMessage: true when the last save went out without an
     * existing picture id.
     */
    boolean isAdd = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_diet_photo);
        ButterKnife.bind(this);

        setToolbar();

        // All five extras must be non-empty; if any is missing the screen shows the common error
        // and closes itself 2000 ms later instead of loading.
        if(getIntent()!=null && !TextUtils.isEmpty(getIntent().getStringExtra("cd")) &&
                !TextUtils.isEmpty(getIntent().getStringExtra("sh_num")) &&
                !TextUtils.isEmpty(getIntent().getStringExtra("tm_num")) &&
                !TextUtils.isEmpty(getIntent().getStringExtra("rm_date")) &&
                !TextUtils.isEmpty(getIntent().getStringExtra("rm_date_dp"))) {
            rmNum = getIntent().getStringExtra("cd");
            rmDate = getIntent().getStringExtra("rm_date");
            tmNum = getIntent().getStringExtra("tm_num");
            shNum = getIntent().getStringExtra("sh_num");
            rmDateDp = getIntent().getStringExtra("rm_date_dp");

            getImage();
        }else{
            error(getString(R.string.error_common));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }

    }
    private void setToolbar(){
        setToolbar(true);
        setToolbarTitle("급식사진");
        setMenuBack();
        setToolbarSubTitle("저장");
        // Save hides the keyboard and then goes on only when a photo was captured on this screen.
        // A picture that was only loaded from the server leaves photoUri null, so changing just
        // the comment is rejected with error_add_image.
        setSubMenuBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.hideSoftInput(DietPhotoACT.this, et_dietContent.getWindowToken());
                if(isNotEmpty()) {
                    requestAddPhoto();
                }
            }
        });
    }

    @OnClick(R.id.btn_delete)
    public void delete(){
        CommonHelper.hideSoftInput(DietPhotoACT.this, et_dietContent.getWindowToken());

        // pId is set only by a load that returned a record, so delete works only for a stored
        // picture.
        if(!TextUtils.isEmpty(pId))
            askDeleteMessage();
        else
            error(getString(R.string.error_delete_image));
    }

    @OnClick(R.id.linearLayout)
    public void clickBgLayout(){
        CommonHelper.hideSoftInput(DietPhotoACT.this, et_dietContent.getWindowToken());
    }

    @OnClick(R.id.iv_add)
    public void clickCamera(){
        checkCameraPermission();
    }

    /**
     * Checks only photoUri; the comment may be empty.
     */
    private boolean isNotEmpty(){
        if(photoUri ==null){
            error(getString(R.string.error_add_image));
            return false;
        }

        return true;
    }

    private void getImage(){
        progressShow();

        // The toolbar, save included, stays disabled until a setContent overload re-enables it, so
        // no save starts before pId is known.
        setToolbarEnabled(false);

        TalmenoOSRetroApiInterface apiService = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        Call<GetPhoto> call = apiService.getPhoto(shNum, rmNum ,tmNum ,rmDate);

        call.enqueue(new CustomResponse<GetPhoto>(DietPhotoACT.this) {

            @Override
            public void onCustomSuccess(Call<GetPhoto> call, Response<GetPhoto> response) {
                super.onCustomSuccess(call, response);
                // A null body throws inside this try and is handled like a non-200 code, through
                // showContentError.
                try {
                    final GetPhoto body = response.body();
                    if (body.code == 200) {
                        // When the server returns several entries only the first is shown.
                        if (body.data != null && body.data.size()>0) {
                            setContent(body.data.get(0));
                        }else{
                            setContent();
                        }

                        progressHide();
                    }else{
                        showContentError();
                    }
                } catch (Exception e) {
                    Log.e("diet_dev", "interface 스트링 처리 실패", e);
                    showContentError();
                }
            }

            @Override
            public void onCustomFailed(Call<GetPhoto> call, Response<GetPhoto> response) {
                super.onCustomFailed(call, response);
                showContentError();
            }

        });
    }

    /**
     * Falls back to the empty state, so the toolbar is re-enabled and pId cleared, and a later
     * save goes out as an add.
     */
    private void showContentError(){
        progressHide();
        error(getString(R.string.error_common));
        setContent();
    }

    private void setContent(Photo photo){
        // A URL of length 0 or 1 leaves the image view as it was. A null URL throws, and the
        // caller's try turns that into showContentError.
        if(photo.getPIC_URL().length()>1) {
            iv_dietPhoto.setVisibility(View.VISIBLE);
            ImageUtil.loadFitImage(iv_dietPhoto, photo.getPIC_URL(), R.drawable.common_diet_photo, aviLoading);
        }

        et_dietContent.setText(photo.getCOMMENT());

        // Delete is shown for any returned record, even one without a usable URL.
        btnDelete.setVisibility(View.VISIBLE);

        pId = photo.getPIC_ID();

        setToolbarEnabled(true);
    }
    private void setContent(){
        ImageUtil.loadFitImage(iv_dietPhoto, "", R.drawable.common_diet_photo);

        et_dietContent.setText("");

        btnDelete.setVisibility(View.GONE);

        // An empty pId marks that no stored picture exists.
        pId = "";

        setToolbarEnabled(true);
    }

    private void takePhoto() {
    }

    @AfterPermissionGranted(REQUEST_IMAGE) //권한 허용 여부
    private void checkCameraPermission() {
        // All three permissions must be held; if only some are granted, the request is made again.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            captureCamera();
        } else {
            // Once the user grants all three, EasyPermissions calls this method again through the
            // @AfterPermissionGranted annotation, and this time it starts the capture.
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.request_access_camera),
                    REQUEST_IMAGE,  android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which drives the @AfterPermissionGranted re-call of
        // checkCameraPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera app has already written the image to the EXTRA_OUTPUT URI, so the
                // result intent's data is not read.
                case REQUEST_TAKE_AND_ATTACH_PHOTO:
                    isCamera = true;
                    fileScan();
                    break;
                case REQUEST_IMAGE:
                    captureCamera();
                    break;
            }
        } else if (requestCode == REQUEST_TAKE_AND_ATTACH_PHOTO) {
            // A cancelled capture wrote nothing to the new output, so there is no photo to save.
            photoUri = null;
        }
    }

    private void fileScan() {
            try {
                // Registers the new file with the media scanner so other apps can list it; the
                // preview below does not wait for the scan.
                MediaScannerConnection.scanFile(
                        DietPhotoACT.this,
                        new String[]{imageFilePath},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        }
                );
                // Previews the shot from the provider URI. photoUri stays set and is what the save
                // checks.
                ImageUtil.loadImage(iv_dietPhoto, photoUri, R.drawable.common_diet_photo);
            }catch(Exception e) {
                e.getStackTrace();
                error(getString(R.string.error_common));
            }
    }

    //사진 저장을 위한 임시 파일 생성
    private File createImageFile() throws IOException{
        // With the clock at 14:05:09 the prefix is IP140509_, and createTempFile adds a unique
        // part before .jpg, so two files made in the same second do not clash.
        String timeStamp = new SimpleDateFormat("HHmmss").format(new Date());
        String imageName = "IP"+timeStamp+"_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/test/");
        if(!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(imageName,".jpg",storageDir);
        // Records the path so the file can be read back when saving.
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns the file at imageFilePath only while photoUri is set and has a non-empty path;
     * otherwise it returns null and requestAddPhoto stops without a message.
     */
    private File requestImageFile() {
        File file = null;
        try {
            if (photoUri != null && !TextUtils.isEmpty(photoUri.getPath())) {
                file = new File(imageFilePath);
            }
        } catch (Exception e) {
            progressHide();
            Log4a.e(e, "카메라 변환 실패");
            error(getString(R.string.error_camera));
        }
        return file;
    }

    /**
     * A new output path is made for each capture, and photoUri and imageFilePath are replaced
     * before the camera opens. A cancelled capture clears photoUri in onActivityResult.
     */
    private void captureCamera() {
        try {
            imageFilePath = PhotoUtil.getInstance().getNewPhotoPath();

            File photoFile = new File(imageFilePath);

            // FileProvider turns the path into a content URI under this authority. It throws if
            // the path lies outside the provider's configured roots, and that ends in the catch
            // below.
            photoUri = FileProvider.getUriForFile(getApplicationContext(), "kr.talmeno.kindergarten.provider", photoFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The result comes back to onActivityResult under REQUEST_TAKE_AND_ATTACH_PHOTO.
            startActivityForResult(intent, REQUEST_TAKE_AND_ATTACH_PHOTO);
        } catch (Exception e) {
            error(getString(R.string.error_camera));
        }
    }

    private void requestAddPhoto(){
        File photoFile = requestImageFile();
        if(photoFile==null) return;

        // Disabled during the upload. showError re-enables it on failure, and on success the
        // reload started by showMessage re-enables it through setContent.
        setToolbarEnabled(false);

        // An empty pId means no stored picture, so the save counts as an add and sends an empty
        // PIC_ID; otherwise the existing id is sent and the save counts as a modify.
        isAdd = false;
        if(TextUtils.isEmpty(pId)){
            isAdd = true;
            pId = "";
        }

        // An empty comment is sent as a single space, not as empty text.
        String content = " ";
        if(!TextUtils.isEmpty(et_dietContent.getText().toString()))
                content = et_dietContent.getText().toString();

        Map<String, RequestBody> map = new HashMap<>();
        // SH_NUM comes from the current user info, not from the sh_num extra used when loading.
        map.put("SH_NUM", RequestBody.create(MediaType.parse("text/plain"), KApplication.currentUserInfo.getSH_NUM()));
        map.put("RM_CODE", CommonHelper.toRequestBody(rmNum));
        map.put("RI_TM_GB", CommonHelper.toRequestBody(tmNum));
        map.put("RM_DATE", CommonHelper.toRequestBody(rmDate));
        map.put("PIC_ID", CommonHelper.toRequestBody(pId));
        map.put("COMMENT", CommonHelper.toRequestBody(content));
        map.put("PIC_FILE\"; filename=\"image.jpg", RequestBody.create(MediaType.parse("image/*"), photoFile)
        );


        TalmenoOSRetroApiInterface apiService = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        Call<GetStringModel> call = apiService.updatePhoto(map);

        call.enqueue(new CustomResponse<GetStringModel>(this) {

            @Override
            public void onCustomSuccess(Call<GetStringModel> call, Response<GetStringModel> response) {
                super.onCustomSuccess(call, response);

                progressHide();

                try {
                    final GetStringModel body = response.body();
                    // After the success message the screen reloads, which refreshes pId, so the
                    // next save is a modify.
                    if (body.code == 200) {
                        showMessage();
                    }else{
                        showError();
                    }
                } catch (Exception e) {
                    Log.e("photo_dev", "interface 스트링 처리 실패", e);
                    showError();
                }
            }

            @Override
            public void onCustomFailed(Call<GetStringModel> call, Response<GetStringModel> response) {
                super.onCustomFailed(call, response);

                showError();
            }

        });
    }

    /**
     * Re-enables the toolbar so the user can retry with the same photo and comment.
     */
    private void showError(){
        setToolbarEnabled(true);
        progressHide();
        error(getString(R.string.error_register_image));
    }


    /**
     * Sends only pId. On code 200 the screen closes after the success message; any other outcome
     * leaves it open with error_delete_image.
     */
    private void requestDelete(){
        TalmenoOSRetroApiInterface apiService = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        Call<GetStringModel> call = apiService.deletePhoto(pId);

        call.enqueue(new CustomResponse<GetStringModel>(DietPhotoACT.this) {

            @Override
            public void onCustomFailed(Call<GetStringModel> call, Response<GetStringModel> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_delete_image));
            }

            @Override
            public void onCustomSuccess(Call<GetStringModel> call, Response<GetStringModel> response) {
                super.onCustomSuccess(call, response);
                progressHide();
                try {
                    final GetStringModel body = response.body();
                    if (body.code == 200) {
                        showDeleteMessage();
                    }else{
                        error(getString(R.string.error_delete_image));
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                    progressHide();
                    error(getString(R.string.error_delete_image));
                }
            }

        });
    }

    /**
     * isAdd, set in requestAddPhoto, picks the register or modify message; after
     * Const.SUCCESS_DISPLAY_LENGTH ms, getImage reloads the saved record.
     */
    private void showMessage(){
        infoMsg(getString(isAdd?R.string.success_register_image:R.string.success_modify_image));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getImage();
            }
        }, Const.SUCCESS_DISPLAY_LENGTH);
    }

    /**
     * Closes the screen once the success message has shown for Const.SUCCESS_DISPLAY_LENGTH ms.
     */
    private void showDeleteMessage(){
        infoMsg(getString(R.string.success_delete_image));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, Const.SUCCESS_DISPLAY_LENGTH);
    }

    /**
     * requestDelete runs from the dialog's click listener, so nothing is sent until the user acts
     * on the dialog.
     */
    private void askDeleteMessage(){
        AlertDialog.showDLG(this, getString(R.string.ask_delete_image), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete();
            }
        });
    }

    /**
     * Every finish plays the end_enter/end_exit transition, including the delayed ones after a bad
     * intent or a deletion.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }
}
