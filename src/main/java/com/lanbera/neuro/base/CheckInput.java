/*
 * Validates user-entered text with precompiled regular expressions, and the input* methods report
 * failures to a BaseView as negative toasts. The check* methods are whole-string matches through
 * matches(), so even unanchored patterns must cover the entire input, and they need a non-null
 * argument. Each input* method first rejects null or empty text with an "empty" toast, then calls
 * its check* method and shows a format-error toast on a mismatch. A null BaseView suppresses the
 * toasts but leaves the boolean results unchanged; inputCheckAccount is the exception.
 */
package com.lanbera.neuro.base;

import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.Utils;

import java.util.regex.Pattern;

public class CheckInput {
    private static Pattern email_pattern = Pattern.compile("^[\\S]+@[\\S]+\\.+[\\S]+$");
    /**
     * Exactly 11 digits beginning with 1. A '+', spaces or dashes make it fail.
     */
    private static Pattern mobile_pattern = Pattern.compile("^1\\d{10}$");
    /**
     * 6 to 18 non-whitespace characters, with lookaheads requiring at least one digit and one
     * ASCII letter. "abc123" passes; "abcdef" and "123456" fail. Symbols such as '!' are allowed.
     */
    private static Pattern password_pattern = Pattern.compile("^(?=\\S*\\d)(?=\\S*[a-zA-Z])[\\S]{6,18}$");
    /**
     * This and the other 1-to-N \S patterns accept any non-whitespace characters, including
     * punctuation and non-Latin letters, and reject any space.
     */
    private static Pattern nickname_pattern = Pattern.compile("^\\S{1,30}$");
    /**
     * Has no anchors, but matches() still needs the whole string, so only exactly six digits pass.
     * "123456" passes and "1234567" fails.
     */
    private static Pattern verify_code_pattern = Pattern.compile("[0-9]{6}");
    private static Pattern configuration_name_pattern = Pattern.compile("^\\S{1,20}$");
    private static Pattern action_name_pattern = Pattern.compile("^\\S{1,20}$");
    private static Pattern blog_title_pattern = Pattern.compile("^\\S{1,30}$");
    private static Pattern blog_tag_pattern = Pattern.compile("^\\S{1,30}$");
    /**
     * Exactly 26 digits, again as a whole-string match through matches().
     */
    private static Pattern graphical_file_name_pattern = Pattern.compile("[0-9]{26}");

    public static boolean checkEmail(String str) {
        return email_pattern.matcher(str).matches();
    }

    public static boolean checkMobile(String str) {
        return mobile_pattern.matcher(str).matches();
    }

    public static boolean checkPassword(String str) {
        return password_pattern.matcher(str).matches();
    }

    public static boolean checkVerifyCode(String str) {
        return verify_code_pattern.matcher(str).matches();
    }

    public static boolean checkNickname(String str) {
        return nickname_pattern.matcher(str).matches();
    }

    public static boolean checkConfigurationName(String str) {
        return configuration_name_pattern.matcher(str).matches();
    }

    public static boolean checkActionName(String str) {
        return action_name_pattern.matcher(str).matches();
    }

    public static boolean checkBlogTag(String str) {
        return blog_tag_pattern.matcher(str).matches();
    }

    public static boolean checkBlogTitle(String str) {
        return blog_title_pattern.matcher(str).matches();
    }

    /**
     * Accepts whole numbers from 0 to 150 inclusive. parseInt takes a leading sign, so "+30"
     * passes. null, "12.5", " 30" and values beyond int range throw and return false.
     */
    public static boolean checkAge(String age) {
        try {
            int ageValue = Integer.parseInt(age);
            if (ageValue < 0 || ageValue > 150) return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean checkGraphicalFileName(String str) {
        return graphical_file_name_pattern.matcher(str).matches();
    }

    /**
     * 检查账号，电话号或邮箱
     */
    public static int inputCheckAccount(BaseView baseView, CharSequence account) {
        if (account != null && !account.toString().isEmpty()) {
            if (CheckInput.checkEmail(account.toString())) {
                if (baseView != null) return Constant.ACCOUNT_MODE_EMAIL;

            } else if (CheckInput.checkMobile(account.toString())) {
                if (baseView != null) return Constant.ACCOUNT_MODE_PHONE;

            } else {
                if (baseView != null) {
                    baseView.showNegativeToast(R.string.cr_user_account_error, "");
                }
            }

        } else {
            if (baseView != null) baseView.showNegativeToast(R.string.cr_user_account_password_empty, "");
        }

        return 0;
    }

    /**
     * 检查邮箱
     */
    public static boolean inputCheckAccountEmail(BaseView baseView, CharSequence email) {
        // Works like inputCheckEmail except for empty input, where it reuses the
        // account/password-empty toast.
        if (email != null && !email.toString().isEmpty()) {
            if (!CheckInput.checkEmail(email.toString())) {
                if (baseView != null) {
                    baseView.showNegativeToast(R.string.cr_user_email_error, "");
                }
                return false;
            }

        } else {
            if (baseView != null) baseView.showNegativeToast(R.string.cr_user_account_password_empty, "");
            return false;
        }

        return true;
    }

    /**
     * 检查邮箱
     */
    public static boolean inputCheckEmail(BaseView baseView, CharSequence email) {
        if (email != null && !email.toString().isEmpty()) {
            if (!CheckInput.checkEmail(email.toString())) {
                if (baseView != null) {
                    baseView.showNegativeToast(R.string.cr_user_email_error, "");
                }
                return false;
            }

        } else {
            if (baseView != null) baseView.showNegativeToast(R.string.cr_set_emailtip, "");
            return false;
        }

        return true;
    }

    /**
     * 检查电话是否可用
     */
    public static boolean inputCheckPhone_Area(BaseView baseView, CharSequence phone) {
        // The text must be the bare 11-digit form starting with 1. Any prefix such as "+" or a
        // country code fails the mobile pattern.
        if (phone != null && !phone.toString().isEmpty()) {
            if (!CheckInput.checkMobile(phone.toString())) {
                if (baseView != null) {
                    baseView.showNegativeToast(R.string.cr_user_phone_number_error, "");
                }
                return false;
            }

        } else {
            if (baseView != null) baseView.showNegativeToast(R.string.mobile_empty, "");
            return false;
        }
        return true;
    }

    /**
     * 检查验证码是否可用
     */
    public static boolean inputCheckVerifyCode(BaseView baseView, CharSequence verify_code) {
        if (verify_code != null && !verify_code.toString().isEmpty()) {
            if (!CheckInput.checkVerifyCode(verify_code.toString())) {
                if (baseView != null) {
                    baseView.showNegativeToast(R.string.cr_user_valitecode_error, "");
                }
                return false;
            }

        } else {
            if (baseView != null) baseView.showNegativeToast(R.string.verify_code_empty, "");
            return false;
        }
        return true;
    }

    /**
     * 检查密码是否可用
     */
    public static boolean inputCheckPassword(BaseView baseView, CharSequence password) {
        // Empty input shares the account/password-empty toast. A mismatch, such as "abcdef" with
        // no digit, shows the password tip toast.
        if (password != null && !password.toString().isEmpty()) {
            if (!CheckInput.checkPassword(password.toString())) {
                if (baseView != null) {
                    baseView.showNegativeToast(R.string.cr_user_passwordtip, "");
                }
                return false;
            }
        } else {
            if (baseView != null) baseView.showNegativeToast(R.string.cr_user_account_password_empty, "");
            return false;
        }
        return true;
    }


    /**
     * 检查配置名称
     */
    public static boolean inputCheckConfigurationName(BaseView baseView, CharSequence configurationName) {
        // The too-long message is formatted with 1 and 20, the bounds of the configuration-name
        // pattern, in the app language locale. The same message also appears when the cause is a
        // space rather than length, as in "my robot".
        if (configurationName != null && !configurationName.toString().isEmpty()) {
            if (!CheckInput.checkConfigurationName(configurationName.toString())) {
                if (baseView != null) {
                    baseView.showNegativeToast(String.format(LanguageUtils.getLanguageLocale(), Utils.getApp().getResources().getString(R.string.cr_app_input_toolong), 1, 20), "");
                }
                return false;
            }

        } else {
            if (baseView != null) {
                baseView.showNegativeToast(R.string.cr_empty_input, "");
            }
            return false;
        }

        return true;
    }

    /**
     * 检查动作名称
     */
    public static boolean inputCheckActionName(BaseView baseView, CharSequence actionName) {
        // Same flow and bounds as inputCheckConfigurationName, because the action-name pattern is
        // also 1 to 20 non-whitespace characters.
        if (actionName != null && !actionName.toString().isEmpty()) {
            if (!CheckInput.checkActionName(actionName.toString())) {
                if (baseView != null) {
                    baseView.showNegativeToast(String.format(LanguageUtils.getLanguageLocale(), Utils.getApp().getResources().getString(R.string.cr_app_input_toolong), 1, 20), "");
                }
                return false;
            }

        } else {
            if (baseView != null) {
                baseView.showNegativeToast(R.string.cr_empty_input, "");
            }
            return false;
        }

        return true;
    }
}
