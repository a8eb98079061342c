/*
 * Input checks: whole-string regex matching, a check that shows a toast on mismatch, and a search
 * for a key across a list of maps.
 */
package com.rallelin.mllmattress.util;

import android.app.Activity;
import android.widget.Toast;

import com.rallelin.mllmattress.R;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {

    /**
     * 判断字符串是否匹配正则表达式
     */
    public static boolean matchesRegex(String regex, String input) {
        // Compiles the pattern on every call. matches needs the whole input to match: "\\d+"
        // accepts "123" but rejects "12a".
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static boolean checkInput(Activity activity, String value, String regex,
                                     String markedWords) {
        // On a mismatch, shows the pleaseinputcorrect string as a long toast and returns false.
        if (!matchesRegex(regex, value)) {
            String toastString = activity.getString(R.string.pleaseinputcorrect) + markedWords;
            new Toast(activity);
            Toast.makeText(activity, R.string.pleaseinputcorrect, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;

    }

    public static boolean containsKeyInList(int key, List<Map<Integer, String>> maps) {
        // Scans from the last map to the first and stops at the first map containing key, which is
        // boxed to Integer. An empty list gives false.
        for (int i = maps.size() - 1; i >= 0; i--) {
            if (maps.get(i).containsKey(key)) {
                return true;
            }
        }

        return false;
    }
}
