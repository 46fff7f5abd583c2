/*
 * Static helpers, mostly string and StringBuilder concatenation, plus a few that read font-family
 * data from a ResponseWrapper, write to android.util.Log, reach the shared Volley cache or always
 * throw. None of them keep state, and each wraps a single expression. The builder variants change
 * the StringBuilder they are given and return its full text.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class CommonUtils {

    /**
     * Returns a mutable ArrayList holding one element, unlike Collections.singletonList, so
     * callers may add to it.
     */
    public static ArrayList<String> singletonList(String str) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(str);
        return strings;
    }

    public static void logInfo(String message, String obj, String TAG) {
        Log.i(TAG, message + obj);
    }

    /**
     * Any null along response.getData().getFontFamily() throws NullPointerException; an empty list
     * gives 0.
     */
    public static int fontFamilyCount(ResponseWrapper response) {
        return response.getData().getFontFamily().size();
    }

    /**
     * The index is not checked here; an i outside 0..size-1 throws IndexOutOfBoundsException from
     * the list.
     */
    public static Object fontFamilyAt(ResponseWrapper list, int i) {
        return list.getData().getFontFamily().get(i);
    }

    /** Appends two strings to the builder and returns its text: appendTwoToString(new StringBuilder("[ "), "P", " ]") gives "[ P ]". */
    public static String appendTwoToString(StringBuilder builder, String str1, String str2) {
        return builder.append(str1).append(str2).toString();
    }

    public static String concatWithTwoInts(int num1, int num2, String str1, String str2, String str3) {
        return str1 + num1 + str2 + num2 + str3;
    }

    /**
     * The string comes first in the result: concatIntAndString(5, "x") gives "x5".
     */
    public static String concatIntAndString(int num1, String num2) {
        return num2 + num1;
    }

    public static String concatLongAndString(String hour, long min) {
        return hour + min;
    }

    public static String concatFragmentAndString(String TAG, Fragment obj, String fragmentManager) {
        return TAG+obj+fragmentManager;
    }


    public static String concatTwo(String str1, String str2) {
        return str1 + str2;
    }
    public static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }
    public static String concatFour(String str1, String str2, String str3, String str4) {
        return str1 + str2 + str3 + str4;
    }
    public static StringBuilder newBuilderWithTwoStrings(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }
    /**
     * new StringBuilder(str1) throws NullPointerException for a null str1, while the later appends
     * write "null".
     */
    public static StringBuilder newBuilderWithFiveStrings(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5);
    }
    public static StringBuilder newBuilderWithIntAndStrings(int num, String str1, String str2) {
        // The leading string also goes through the constructor, so a null str1 throws: (3, "n=",
        // "!") gives "n=3!".
        return new StringBuilder(str1).append(num).append(str2);
    }
    public static void addAllStrings(ArrayList<String> list, String str1, String str2, String str3, String str4) {
        list.add(str1);
        list.add(str2);
        list.add(str3);
        list.add(str4);
    }
    public static String appendIntAndString(StringBuilder builder, int num, String str) {
        // Mutates the passed builder, so earlier contents stay in front: a builder holding "a"
        // with 4 and "b" returns "a4b" and now holds it.
        builder.append(num);
        builder.append(str);
        return builder.toString();
    }
    public static String appendLongAndString(StringBuilder builder, long num, String str) {
        builder.append(num);
        builder.append(str);
        return builder.toString();
    }
    public static String appendTwoStrings(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }
    public static String appendFourStrings(StringBuilder builder, String str1, String str2, String str3, String str4) {
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
        return builder.toString();
    }

    public static Cache getVolleyCache(Activity activity) {
        // Returns the cache of the request queue that MultiRoleHandler holds for the application
        // context; StickerMainFragment2 uses it to invalidate an entry when API caching is off.
        return MultiRoleHandler.getInstance(activity.getApplicationContext()).getRequestQueue().getCache();
    }

    public static void logDebug(int num, String TAG, String obj) {
        // The third argument is the log tag and the second is the message prefix written before
        // the number.
        Log.d(obj, TAG + num);

    }

    public static FragmentTransaction beginTransaction(FragmentManager obj, FragmentManager fragmentManager) {
        // Throws NullPointerException when obj is null; otherwise obj is not used and the
        // transaction comes from fragmentManager.
        obj.getClass();
        return fragmentManager.beginTransaction();
    }

    public static void putTwoEntries(int num1, HashMap<String, Integer> node, String prevIndex, int node1, String prevKey) {
        // Puts num1 under prevIndex, then node1 under prevKey; if both keys are equal, node1 wins.
        node.put(prevIndex, num1);
        node.put(prevKey, node1);
    }

    public static void throwCastFailure(Object obj) {
        // Always throws ClassCastException with no message; the argument is ignored.
        throw new ClassCastException();
    }
    public static void throwCastError(Object v) {
        throw new ClassCastException();
    }

    public static float scaleAndOffset(float f, float f2, float d, float floatValue) {
        // Subtracts f2, scales the difference by d, then adds floatValue: (5, 1, 2, 3) gives 11.
        return (f - f2) * d + floatValue;
    }
}
