/*
 * Connects LoginActivity's fields to its layout. The constructor looks up each id in a source
 * view, by default the window's decor view, and casts it into the matching activity field. The
 * clear icons, login button, both links and the server label each get a debouncing listener that
 * forwards to LoginActivity.onClick. Those clickable views are also kept in private fields so
 * unbind can detach their listeners, null every activity field and drop its own references.
 */
package com.jw.iworker.module.login.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jw.iworker.R;

public class LoginActivity_ViewBinding implements Unbinder{
/**
 * Uses the decor view as the source, so it must run after the activity's content view is set.
 */
public LoginActivity_ViewBinding(LoginActivity target){
        this(target,target.getWindow().getDecorView());
        }

/**
 * Every lookup is required, so any id missing from the layout makes binding fail with an exception
 * naming the field.
 */
public LoginActivity_ViewBinding(final LoginActivity target,View source){
        this.target=target;

        View view;
        target.usernameEditView=Utils.findRequiredViewAsType(source,R.id.username,"field 'usernameEditView'",EditText.class);
        view=Utils.findRequiredView(source,R.id.clearUsername,"field 'clearUserNameImageView' and method 'onClick'");
        target.clearUserNameImageView=Utils.castView(view,R.id.clearUsername,"field 'clearUserNameImageView'",ImageView.class);
        // Keeps the view itself so unbind can remove its listener after the activity field has
        // been nulled.
        clearUserNameClickView=view;
        // The debouncing listener ignores clicks that come in too fast, which keeps a double tap
        // from firing onClick twice, for example starting two logins.
        view.setOnClickListener(new DebouncingOnClickListener(){
@Override
public void doClick(View p0){
        target.onClick(p0);
        }
        });
        target.passwordEditView=Utils.findRequiredViewAsType(source,R.id.password,"field 'passwordEditView'",EditText.class);
        view=Utils.findRequiredView(source,R.id.clearPassword,"field 'clearUserPasswordImageView' and method 'onClick'");
        target.clearUserPasswordImageView=Utils.castView(view,R.id.clearPassword,"field 'clearUserPasswordImageView'",ImageView.class);
        clearUserPasswordClickView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
@Override
public void doClick(View p0){
        target.onClick(p0);
        }
        });
        view=Utils.findRequiredView(source,R.id.btn_login,"field 'loginButton' and method 'onClick'");
        target.loginButton=Utils.castView(view,R.id.btn_login,"field 'loginButton'",Button.class);
        loginClickView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
@Override
public void doClick(View p0){
        target.onClick(p0);
        }
        });
        view=Utils.findRequiredView(source,R.id.forgot_password_tv,"field 'forgetPasswordTextView' and method 'onClick'");
        target.forgetPasswordTextView=Utils.castView(view,R.id.forgot_password_tv,"field 'forgetPasswordTextView'",TextView.class);
        forgetPasswordClickView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
@Override
public void doClick(View p0){
        target.onClick(p0);
        }
        });
        view=Utils.findRequiredView(source,R.id.register_tv,"field 'registerTextView' and method 'onClick'");
        target.registerTextView=Utils.castView(view,R.id.register_tv,"field 'registerTextView'",TextView.class);
        registerClickView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
@Override
public void doClick(View p0){
        target.onClick(p0);
        }
        });
        // These four views take no click binding here; tvInfo gets its listener in initEvent
        // instead.
        target.autoText=Utils.findRequiredViewAsType(source,R.id.auto_text,"field 'autoText'",AutoCompleteTextView.class);
        target.checkBox=Utils.findRequiredViewAsType(source,R.id.check_box,"field 'checkBox'",CheckBox.class);
        target.tvInfo=Utils.findRequiredViewAsType(source,R.id.tv_info,"field 'tvInfo'",TextView.class);
        view=Utils.findRequiredView(source,R.id.tv_change_ip,"field 'tvChangeIp' and method 'onClick'");
        target.tvChangeIp=Utils.castView(view,R.id.tv_change_ip,"field 'tvChangeIp'",TextView.class);
        changeIpClickView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
@Override
public void doClick(View p0){
        target.onClick(p0);
        }
        });
        }

@Override
public void unbind(){
        LoginActivity target=this.target;
        // A second unbind throws, because target is cleared on the first call.
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.usernameEditView=null;
        target.clearUserNameImageView=null;
        target.passwordEditView=null;
        target.clearUserPasswordImageView=null;
        target.loginButton=null;
        target.forgetPasswordTextView=null;
        target.registerTextView=null;
        target.autoText=null;
        target.checkBox=null;
        target.tvInfo=null;
        target.tvChangeIp=null;

        // Detaching the listeners stops the anonymous listeners, which hold target, from keeping
        // the destroyed activity alive.
        clearUserNameClickView.setOnClickListener(null);
        clearUserNameClickView=null;
        clearUserPasswordClickView.setOnClickListener(null);
        clearUserPasswordClickView=null;
        loginClickView.setOnClickListener(null);
        loginClickView=null;
        forgetPasswordClickView.setOnClickListener(null);
        forgetPasswordClickView=null;
        registerClickView.setOnClickListener(null);
        registerClickView=null;
        changeIpClickView.setOnClickListener(null);
        changeIpClickView=null;
        }
        /**
         * Non-null from construction until unbind runs.
         */
        private LoginActivity target;

        private View clearUserNameClickView;
        private View clearUserPasswordClickView;
        private View loginClickView;
        private View forgetPasswordClickView;
        private View registerClickView;
        private View changeIpClickView;
        }
