/*
 * Starts one app's PROCESS_TEXT activity on a slice of text, taking the context, the resolved
 * activity, the read-only flag, the text and the TextRange as its five call arguments in that
 * order, and returning Unit.
 */
package app.processtext;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ProcessTextLauncher implements Function5 {
    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Context context = (Context) obj;
        ResolveInfo resolveInfo = (ResolveInfo) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        TextRange textRange = (TextRange) obj5;
        // The slice bounds are TextRange.g and TextRange.f of the range's field a, passed as the
        // start and end of subSequence.
        CharSequence subSequence = ((CharSequence) obj4).subSequence(TextRange.g(textRange.a), TextRange.f(textRange.a));
        Intent putExtra = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", booleanValue);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // setClassName with the resolved package and activity name makes the intent explicit, so
        // it goes straight to that activity.
        context.startActivity(putExtra.setClassName(activityInfo.packageName, activityInfo.name).putExtra("android.intent.extra.PROCESS_TEXT", subSequence.toString()));
        return Unit.INSTANCE;
    }
}
