/* Stand-in for the host enterprise app's login screen (the host program): the login of LoginBaseActivity. */
package com.ixvenor.EOP.activity;

public class LoginActivity extends LoginBaseActivity {

    @Override
    protected boolean isShowGuidePage() {
        return false;
    }
}
