/*
 * Shows either the privacy policy or the terms of use in a WebView, chosen by the boolean intent
 * extra "policy", which defaults to the privacy page. onCreate binds the views, reads the extra,
 * then sets up the toolbar, and that setup also configures and loads the WebView. A nested
 * WebViewClient shows the base class's progress indicator while a page loads and hides it when the
 * page finishes or fails. onDestroy tears the WebView down.
 */
package kr.talmeno.kindergarten.activity.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.talmeno.kindergarten.R;
import kr.talmeno.kindergarten.base.BaseACT;
import kr.talmeno.kindergarten.utils.Const;

public class PolicyACT extends BaseACT {

    @BindView(R.id.wv_content)
    WebView wvContent;

    /**
     * True selects the privacy title and address, false selects the terms. It stays true when the
     * extra is absent.
     */
    private boolean isPrivacy = true;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.act_policy);
        ButterKnife.bind( this );

        if( getIntent() != null ) {
            isPrivacy = getIntent().getBooleanExtra( "policy", true );
        }

        // Must run after isPrivacy is read, because both the title and the loaded address depend
        // on it.
        settingToolbar();
    }

    private void settingToolbar(){
        setToolbar( false );
        setToolbarTitle( isPrivacy ? "개인정보 취급방침" : "이용약관" );
        setMenuBack();
        setWV();
    }

    private void setWV(){

        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.setWebViewClient(new WVClient());
        // Appends the chosen path constant to the shared base address.
        String url = Const.BASE_URL + (isPrivacy ? Const.GET_PRIVACY : Const.GET_USER_TERMS);
        wvContent.loadUrl( url );

    }

    public class WVClient extends WebViewClient {

        @Override
        public void onPageStarted( WebView view, String url, Bitmap favicon ) {
            progressShow();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished( WebView view, String url ) {
            progressHide();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError( WebView view, WebResourceRequest request, WebResourceError error ) {
            // Hides the indicator here too, so a failed load does not leave it showing.
            progressHide();
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Stops loading and detaches the WebView from its parent before destroy, so it is out of
        // the view tree when its resources are released.
        wvContent.stopLoading();
        ViewGroup parent = ( ViewGroup ) wvContent.getParent();

        if ( parent != null ) {
            parent.removeView( wvContent );
        }

        wvContent.destroy();

    }

    @Override
    public void finish() {
        super.finish();
        // Plays the end_enter and end_exit animations as the screen closes.
        overridePendingTransition( R.anim.end_enter, R.anim.end_exit );
    }
}
