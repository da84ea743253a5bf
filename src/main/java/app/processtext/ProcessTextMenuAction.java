/*
 * Menu action that sends a captured slice of text to one app's PROCESS_TEXT activity and then
 * closes the context-menu session it is invoked with. It builds the same intent as
 * ProcessTextLauncher, but the context, target, read-only flag, text and range are fixed in fields
 * at construction, so each call takes only the session.
 */
package app.processtext;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessTextMenuAction implements Function1 {
    public final Context context;

    /**
     * The long handed straight to TextRange.g and TextRange.f to get the subSequence start and
     * end.
     */
    public final long range;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final CharSequence text;

    public ProcessTextMenuAction(Context context, ResolveInfo resolveInfo, boolean readOnly, CharSequence text, long range) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = text;
        this.range = range;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TextContextMenuSession textContextMenuSession = (TextContextMenuSession) obj;
        CharSequence charSequence = this.text;
        long range = this.range;
        CharSequence subSequence = charSequence.subSequence(TextRange.g(range), TextRange.f(range));
        Intent putExtra = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", this.readOnly);
        ActivityInfo activityInfo = this.resolveInfo.activityInfo;
        this.context.startActivity(putExtra.setClassName(activityInfo.packageName, activityInfo.name).putExtra("android.intent.extra.PROCESS_TEXT", subSequence.toString()));
        // The session closes only after startActivity returns; if startActivity throws, close is
        // skipped.
        textContextMenuSession.close();
        return Unit.INSTANCE;
    }
}
