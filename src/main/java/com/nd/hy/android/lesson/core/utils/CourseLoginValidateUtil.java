/*
 * loginValidate lets a signed-in user through. Otherwise it shows a confirm dialog: the left
 * button opens the user-center login page and the right button only closes it. The dialog's tag
 * keeps a second tap from stacking another copy.
 */
package com.nd.hy.android.lesson.core.utils;

import android.support.v4.app.FragmentManager;

import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Login checks of the course pages: a guest is offered the login page.
 */
public final class CourseLoginValidateUtil {
    public static final String LOGIN_DIALOG = "courseLoginDialog";
    private static final String LOGIN_PAGE = "cmp://com.nd.sdp.uc_component/login";

    private CourseLoginValidateUtil() {
    }

    public static void showLoginDialog(FragmentManager fm) {
        // The builder runs only when no fragment carries LOGIN_DIALOG, so the dialog is created
        // lazily and never twice.
        CourseViewUtil.safeShowDialogFragment(fm, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                final CommonConfirmDlg dialog = new CommonConfirmDlg();
                dialog.setTitle(R.string.ele_lesson_alert);
                dialog.setContent(R.string.e_lesson_login_first);
                dialog.setLeftBtn(R.string.e_lesson_login_btn);
                dialog.setRightBtn(R.string.e_lesson_cancel_btn);
                dialog.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
                    // The single-button callback is left empty; this dialog uses only the left and
                    // right buttons.
                    @Override
                    public void OnSingleClickListener() {
                    }

                    @Override
                    public void OnLeftClickListener() {
                        // The dialog is dismissed first, then the login page opens with the
                        // application context rather than the dialog's activity.
                        dialog.dismiss();
                        AppFactory.instance().goPage(AppContextUtil.getContext(), LOGIN_PAGE);
                    }

                    @Override
                    public void OnRightClickListener() {
                        dialog.dismiss();
                    }
                });
                return dialog;
            }
        }, LOGIN_DIALOG);
    }

    /** True for a signed-in user; otherwise the login dialog is shown. */
    public static boolean loginValidate(FragmentManager fm) {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        }
        // The caller gets false at once; the dialog does not report what the login later does.
        showLoginDialog(fm);
        return false;
    }
}
