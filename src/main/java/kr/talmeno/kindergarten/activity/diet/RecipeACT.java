/*
 * Shows one recipe fetched by the "cd" Intent extra. request loads it through getRecipeDetail and
 * fills the allergy, nutrition, content and tvMade texts, the image and the toolbar title; nullSet
 * blanks the view when the load fails. setScrollTouch lets tvMade scroll inside the outer
 * ScrollView. The camera path runs permissionCheck, then onRequestPermissionsResult, captureCamera
 * and onActivityResult, and puts the captured photo into the menu image.
 */
package kr.talmeno.kindergarten.activity.diet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.model.Recipe;
import kr.talmeno.kindergarten.model.Retrofit.GetRecipe;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.ImageUtil;
import kr.talmeno.kindergarten.utils.PhotoUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 식단 레시피 상세
 */
public class RecipeACT extends BaseACT {

    @BindView(R.id.tv_made)
    TextView tvMade;
    @BindView(R.id.tv_allergy) //알러지유발식품 : 표시 하기위한 설정
    TextView tvAllergy;
    @BindView(R.id.lv_recipe)
    TextView tvRecipe;
    @BindView(R.id.tv_nutrition)
    TextView tvNutrition;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;

    @BindView(R.id.sv_recipe)
    ScrollView svRecipe;

    /**
     * Recipe key taken from the Intent; request runs only when it is non-empty.
     */
    private String cd;

    /**
     * Recycled and cleared in onDestroy when it is non-null.
     */
    private Bitmap bitmap;

    /**
     * Request codes that let onRequestPermissionsResult and onActivityResult pick out their own
     * results.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final int CAMERA_REQUEST_CODE = 200;

    private String photoPath;
    /**
     * Set by captureCamera before the camera starts and read back in onActivityResult. The camera
     * writes the photo to this URI rather than returning it in the result Intent.
     */
    private Uri photoCaptureUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recipe);
        ButterKnife.bind(this);

        settingToolbar();

        // Without a non-empty "cd" there is nothing to load, so an error is shown and the screen
        // closes after 2000 ms; setScrollTouch still runs in both cases.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("cd"))) {
            cd = getIntent().getStringExtra("cd");
            request();
        } else {
            error(getString(R.string.error_common));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecipeACT.this.finish();
                }
            }, 2000L);
        }
        setScrollTouch();

    }

    private void settingToolbar() {
        setToolbar(false);
        setMenuBack();
    }

    /**
     * tvMade scrolls on its own inside svRecipe. Touching it asks the parent not to intercept
     * touches, so drags reach the text; touching the ScrollView allows interception again, so the
     * page scrolls. Both listeners return false, so normal touch handling still runs.
     */
    private void setScrollTouch() {
        tvMade.setMovementMethod(new ScrollingMovementMethod());
        svRecipe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvMade.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        tvMade.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tvMade.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    //저장소 권한을 체크한 뒤 카메라를 실행합니다.
    private void permissionCheck() {

        // When storage permission is missing it is requested first, and the camera then starts
        // from onRequestPermissionsResult; when the permission is already granted the camera
        // starts at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            captureCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {

            // Only the first result is read, matching the single permission requested in
            // permissionCheck.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                captureCamera();
            } else {
                infoMsg("카메라를 이용하기 위해서는 권한을 승인해주셔야합니다.");
            }
        }
    }

    /**
     * 기본 카메라를 실행합니다.
     */
    private void captureCamera() {
        // The new file path is wrapped in a content URI through FileProvider with the app's
        // provider authority, and the camera app writes the full-size image to that URI.
        photoPath = PhotoUtil.getInstance().getNewPhotoPath();
        File file = new File(photoPath);
        photoCaptureUri = FileProvider.getUriForFile(getApplicationContext(), "kr.talmeno.kindergarten.provider", file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoCaptureUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST_CODE) {
            // A cancelled capture leaves the current image in place.
            if (resultCode == RESULT_OK) {
                ImageUtil.loadImage(ivMenu, photoCaptureUri, R.drawable.common_blank_smal);
            }
        }

    }

    /**
     * 레시피 상세를 받아온다.
     */
    private void request() {
        // Every branch below hides this progress indicator again.
        progressShow();
        TalmenoOSRetroApiInterface api = getRetrofit().create(TalmenoOSRetroApiInterface.class);
        Call<GetRecipe> call = api.getRecipeDetail(cd);
        call.enqueue(new CustomResponse<GetRecipe>(this) {
            @Override
            public void onCustomFailed(Call<GetRecipe> call, Response<GetRecipe> response) {
                super.onCustomFailed(call, response);
                progressHide();
                error(getString(R.string.error_common));
                nullSet();
            }

            @Override
            public void onCustomSuccess(Call<GetRecipe> call, Response<GetRecipe> response) {
                super.onCustomSuccess(call, response);
                try{
                    // A 200 code with null data counts as a failure but shows no error, only the
                    // blanking from nullSet. A null body throws, and the catch does show an error.
                    if (response.body().code == 200 && response.body().data != null) {
                        Recipe recipe = response.body().data;

                        tvAllergy.setText(recipe.getKS_NAMES());
                        tvNutrition.setText(recipe.getRC_NUTRITION());
                        tvRecipe.setText(recipe.getRC_CONTENT());

                        tvMade.setText(recipe.getRF_TITLES());
                        ImageUtil.loadImage(ivMenu, recipe.getRC_IMAGE(), R.drawable.common_blank_big2);

                        settingTitle(recipe.getRC_NAME());

                        progressHide();

                    } else {
                        progressHide();
                        nullSet();
                    }
                }catch(Exception e){
                    progressHide();
                    error(getString(R.string.error_common));
                    nullSet();
                }
            }
        });
    }

    private void settingTitle(String name) {
        setToolbarTitle(name);
    }

    /**
     * Resets the image to the blank drawable and empties the allergy and nutrition texts;
     * tvRecipe, tvMade and the title keep whatever they held.
     */
    private void nullSet() {
        ImageUtil.loadImage(ivMenu, R.drawable.common_blank_big2, R.drawable.common_blank_big2);
        tvAllergy.setText("");
        tvNutrition.setText("");
    }

    /**
     * Every close, including the delayed one after a missing "cd", plays the end_enter and
     * end_exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
