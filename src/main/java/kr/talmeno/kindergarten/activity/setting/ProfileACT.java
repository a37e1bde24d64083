/*
 * Lets the signed-in user edit their profile: name, password, phone, kindergarten and class, with
 * the email shown and sent back as it reads. On create, the form is filled from the application's
 * current user info and the class list for that kindergarten is requested. Picking another
 * kindergarten in a search dialog requests that kindergarten's classes. The spinner adapter reads
 * the shared _list directly, so _list and _classID are refreshed together. The toolbar's save
 * action checks the inputs in a fixed order, posts the update, and copies the server's reply back
 * into the current user info.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.dialog.SearchDLG;
import kr.talmeno.kindergarten.model.KidsClass;
import kr.talmeno.kindergarten.model.Retrofit.GetKidsClassList;
import kr.talmeno.kindergarten.model.Retrofit.GetUserInfoJoin;
import kr.talmeno.kindergarten.model.UserInfo;
import kr.talmeno.kindergarten.retrofit.CustomResponse;
import kr.talmeno.kindergarten.retrofit.TalmenoOSRetroApiInterface;
import kr.talmeno.kindergarten.utils.CommonHelper;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileACT extends BaseACT {

    @BindView(R.id.edit_email)
    TextView editEmail;

    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.edit_password)
    EditText editPassword;

    @BindView(R.id.edit_tel)
    EditText editPhone;

    @BindView(R.id.tv_kindergarten)
    TextView tvKindergarten;

    @BindView(R.id.lt_back)
    LinearLayout ltBack;

    @BindView(R.id.toolbar)
    Toolbar tbBar;

    /**
     * Kindergarten and class ids sent on save. Both start from the current user info and change
     * with dialog and spinner picks.
     */
    private String _kindergartenID;
    private String _kindergartenNM;
    private String _classID;

    /**
     * Entries backing the spinner; spinner position i is element i here.
     */
    private List<KidsClass> _list = new ArrayList<>();
    /**
     * Parallel to _listError: error i belongs to field i here. Errors 3 and 4 cover a missing
     * kindergarten and a missing class.
     */
    private List<EditText> _listView = new ArrayList<>();
    private List<String> _listError = new ArrayList<>();

    private SpinnerClassAdapter adapter;
    private Spinner spClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_profile);
        ButterKnife.bind(this);

        setToolbar();

        // Replaced from the current user info in setView, before the first class request.
        _kindergartenID = "1";

        // Seeds the spinner with one entry whose id is empty, shown until a class list arrives and
        // addItem replaces it.
        KidsClass kc = new KidsClass("", getString(R.string.error_select_kindergarten));
        _list.add(kc);

        spClass = findViewById(R.id.sp_conveni);

        adapter = new SpinnerClassAdapter(this, android.R.layout.simple_spinner_item);
        spClass.setAdapter(adapter);

        spClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner position maps straight to _list, so the class id follows the user's
                // pick.
                _classID = _list.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        RelativeLayout ltKind = findViewById(R.id.lt_kind);
        ltKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDLG();
            }
        });

        // Must follow ButterKnife.bind, since the stored views are the bound fields.
        addViewList();
        addErrorList();

        setView();

    }

    private void setView(){
        // Fills the form from the current user info. The kindergarten and class ids come from
        // there too, so requestClass asks for the user's saved kindergarten.
        editEmail.setText(KApplication.currentUserInfo.getTC_MAIL());
        editName.setText(KApplication.currentUserInfo.getTC_NAME());
        editPhone.setText(KApplication.currentUserInfo.getTC_TEL());
        editPassword.setText(KApplication.currentUserInfo.getTC_PASSWORD());
        _kindergartenID = KApplication.currentUserInfo.getSH_NUM();
        _kindergartenNM = KApplication.currentUserInfo.getSH_NAME();
        tvKindergarten.setText(_kindergartenNM);
        _classID = KApplication.currentUserInfo.getCS_NUM();

        requestClass();
    }

    private void showSearchDLG(){

        final SearchDLG dlg = new SearchDLG(this);
        dlg.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        dlg.show();
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only a SearchDLG dismissal with a selection and a non-empty kindergarten id
                // changes the kindergarten and reloads its classes. Any other dismissal keeps the
                // current choice.
                if( dialogInterface.getClass().getSimpleName().equals("SearchDLG") ){

                    if( dlg.isSelect() ) {

                        if (!TextUtils.isEmpty(dlg.getKindergarten().getId())) {
                            _kindergartenID = dlg.getKindergarten().getId();
                            _kindergartenNM = dlg.getKindergarten().getName();
                            tvKindergarten.setText(_kindergartenNM);
                            requestClass();
                        }


                    }
                }
            }
        });

    }

    private void addViewList(){

        _listView.clear();
        _listView.add( editName );
        _listView.add( editPassword);
        _listView.add( editPhone );

    }

    private void addErrorList(){

        _listError.clear();
        _listError.add( getString(R.string.error_input_profile_name ) );
        _listError.add( getString(R.string.error_input_password ) );
        _listError.add( getString(R.string.error_input_profile_phone ) );
        _listError.add( getString(R.string.error_select_profile_kindergarten ) );
        _listError.add( getString(R.string.error_select_profile_class ) );
        _listError.add( getString(R.string.error_input_email_type ) );

    }

    /**
     * Returns the index of the first error message to show, or _listError.size() when every check
     * passes. Example: with the name filled and the password empty it returns 1. With all three
     * fields filled and no kindergarten id it returns 3, the size of _listView.
     */
    private int errorChk(){

        int size = _listView.size();

        for( int i=0; i<size; i++ ){
            if( CommonHelper.chkEditNullString( _listView.get(i) ) ){
                return i;
            }
        }

        if( CommonHelper.chkNull( _kindergartenID ) ){
            return size;
        }

        if( CommonHelper.chkNull( _classID ) ){
            return size + 1;
        }

        // Equal to the list size, which saveProfile reads as no error.
        return _listError.size();
    }

    public void saveProfile() {

        int chk = errorChk();
        // Any smaller index is a failed check and is used to pick its message.
        if( chk <_listError.size() ){
            error( _listError.get( chk ) );
        }else {

            requestSaveProfile();

        }
    }

    /**
     * Loads the classes of _kindergartenID. A failed call, a non-200 code or an exception while
     * reading the body shows the common error and leaves the spinner as it was.
     */
    private void requestClass(){

        progressShow();

        TalmenoOSRetroApiInterface api = getRetrofit().create( TalmenoOSRetroApiInterface.class );
        Call<GetKidsClassList> call = api.getKidsClassList( _kindergartenID );
        call.enqueue( new CustomResponse<GetKidsClassList>( this ) {

            @Override
            public void onCustomFailed(Call<GetKidsClassList> call, Response<GetKidsClassList> response) {
                super.onCustomFailed(call, response );
                progressHide();
                error(getString(R.string.error_common));
            }

            @Override
            public void onCustomSuccess(Call<GetKidsClassList> call, Response<GetKidsClassList> response) {
                super.onCustomSuccess(call, response);
                progressHide();

                try{

                    final GetKidsClassList result = response.body();
                    if( result.code == 200 ){

                        addItem( result.data );

                    }else{

                        error(getString(R.string.error_common));

                    }

                }catch ( Exception e ){
                    Log.e( "devTag", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(getString(R.string.error_common));
                }

            }

        });

    }

    /**
     * Replaces the spinner entries with the server's list. A null or empty list leaves _list
     * empty, and selectClassId then sets _classID to the empty string.
     */
    private void addItem( List<KidsClass> list ){

        _list.clear();
        if( list != null && list.size() > 0 ){
            for( int i=0; i<list.size(); i++ ){
                KidsClass kc = list.get(i);
                _list.add( kc );
            }
        }

        // Notifies before selecting, so the spinner knows the new count when setSelection runs.
        adapter.notifyDataSetChanged();
        selectClassId();

    }

    /**
     * Selects the user's saved class if the new list has it, otherwise the first entry. Example:
     * saved class "7" found at position 2 selects 2 and keeps "7". After switching to a
     * kindergarten without it, position 0 is selected and _classID becomes that entry's id.
     */
    private void selectClassId(){

        // Takes the saved class from the current user info, not the spinner's pick, so each reload
        // drops an unsaved class choice.
        if( !TextUtils.isEmpty( KApplication.currentUserInfo.getCS_NUM() ) ){

            _classID = KApplication.currentUserInfo.getCS_NUM();

            for( int i=0; i<_list.size(); i++ ){

                if( _classID.equals( _list.get(i).getId() ) ){
                    spClass.setSelection( i );
                    return;
                }

            }
        }

        spClass.setSelection( 0 );
        _classID = _list.isEmpty() ? "" : _list.get( 0 ).getId();

    }

    private void requestSaveProfile(){

        progressShow();

        TalmenoOSRetroApiInterface api = getRetrofit().create( TalmenoOSRetroApiInterface.class );
        // Sends the user's number, the chosen ids and the current texts of the four form views,
        // the email included.
        Call<GetUserInfoJoin> call = api.postUpdateUserInfo(
                KApplication.currentUserInfo.getTC_NUM(),
                _kindergartenID,
                _classID,
                editEmail.getText().toString(),
                editName.getText().toString(),
                editPhone.getText().toString(),
                editPassword.getText().toString()
        );
        call.enqueue( new CustomResponse<GetUserInfoJoin>( this ) {

            @Override
            public void onCustomFailed(Call<GetUserInfoJoin> call, Response<GetUserInfoJoin> response) {
                super.onCustomFailed(call, response );
                progressHide();
                error(getString(R.string.error_save_profile));
            }

            @Override
            public void onCustomSuccess(Call<GetUserInfoJoin> call, Response<GetUserInfoJoin> response) {
                super.onCustomSuccess(call, response);
                progressHide();

                try{

                    final GetUserInfoJoin result = response.body();
                    if( result.code == 200 ){

                        // Copies the values returned by the server into the shared user info and
                        // stores it again, so later reads see the saved profile. The kindergarten
                        // name is taken from the local pick, not from the reply.
                        UserInfo info = KApplication.currentUserInfo;
                        info.setCS_NUM( result.data.getCS_NUM() );
                        info.setSH_NUM( result.data.getSH_NUM() );
                        info.setTC_MAIL( result.data.getTC_MAIL() );
                        info.setTC_TEL( result.data.getTC_TEL() );
                        info.setTC_NAME( result.data.getTC_NAME() );
                        info.setSH_NAME( _kindergartenNM );
                        info.setTC_PASSWORD( result.data.getTC_PASSWORD() );

                        KApplication.setCurrentUserInfo(info);

                        infoMsg(getString(R.string.success_save_profile));

                    }else{

                        error(getString(R.string.error_save_profile));

                    }



                }catch ( Exception e ){
                    Log.e( "devTag", "interface 스트링 처리 실패", e);
                    progressHide();
                    error(getString(R.string.error_save_profile));
                }

            }

        });

    }

    private void setToolbar(){
        // The subtitle action set below runs saveProfile, so it works as the save button.
        setToolbar(true);
        setToolbarTitle("내 프로필");
        setMenuBack();
        setToolbarSubTitle("저장");
        setSubMenuBack( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveProfile();
            }
        } );
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
    }

    /**
     * Tapping the back layout or the toolbar only hides the keyboard for these three views; it
     * does not close the screen.
     */
    @OnClick({R.id.lt_back, R.id.toolbar})
    public void onClickBack() {
        CommonHelper.hideSoftInput( this, editEmail.getWindowToken() );
        CommonHelper.hideSoftInput( this, editPhone.getWindowToken() );
        CommonHelper.hideSoftInput( this, editName.getWindowToken() );
    }

    /**
     * Reads from the outer _list instead of the ArrayAdapter's own storage, so the count and row
     * labels come from it.
     */
    public class SpinnerClassAdapter extends ArrayAdapter< String > {


        Context context;

        public SpinnerClassAdapter(Context context, int resource) {
            super(context, resource );
            this.context = context;
        }

        @Override
        public int getCount(){
            return _list.size();
        }

        @Override
        public String getItem(int position){
            return _list.get(position).getName();
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when one is passed and inflates a new dropdown row only when
            // none is.
            if ( convertView == null  ) {

                convertView = LayoutInflater.from(ProfileACT.this).inflate( android.R.layout.simple_spinner_dropdown_item, parent, false );
            }

            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText( _list.get( position ).getName() );
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(11.0f);
            // setHeight takes pixels, so this row height does not scale with screen density.
            textView.setHeight( 40 );

            return convertView;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
            }

            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText( _list.get( position ).getName() );
            textView.setTextSize( 11.0f );

            return convertView;


        }
    }

}
