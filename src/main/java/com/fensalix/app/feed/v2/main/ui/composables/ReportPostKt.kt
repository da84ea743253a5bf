/*
 * Shows a modal report dialog with a title, a description and a multi-line text field, and keeps
 * the typed text in remembered state. Tapping OK passes the current text to
 * onPositiveButtonClicked. Cancel, back press and tapping outside all go to
 * onNegativeButtonClicked. The dialog never closes itself, so the caller must stop composing it in
 * response to either callback.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.compose.shade03
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11
import java.util.Locale

@Composable
fun ReportPostDialog(
    onNegativeButtonClicked: () -> Unit,
    onPositiveButtonClicked: (String) -> Unit
) {
    // Starts as an empty string and survives recomposition. It is not cleared on cancel and is not
    // checked before submit, so the positive callback can receive an empty string.
    val reportText = remember { mutableStateOf("") }

    // Remembered so each recomposition reuses the same DialogProperties instance.
    // usePlatformDefaultWidth = true lets the platform decide the dialog width, and fillMaxWidth
    // below fills only that width.
    val dialogProperties = remember {
        DialogProperties(
            usePlatformDefaultWidth = true
        )
    }
    // The dismiss request uses the same callback as the Cancel button, so back press and outside
    // taps act exactly like Cancel.
    Dialog(onDismissRequest = onNegativeButtonClicked, properties = dialogProperties) {
        val dialogRoundedCornerShape = RoundedCornerShape(10.dp)
        // The 8.dp padding sits inside the dialog window, leaving a margin around the rounded,
        // elevated card.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = dialogRoundedCornerShape, elevation = 5.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White, shape = RectangleShape
                    )
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The title uses the same string resource as the text field label below.
                Text(text = stringResource(
                    id = cmb.res.R.string.common_block_report
                ), color = shade10, fontSize = 16.sp)
                Spacer(Modifier.size(5.dp))
                Text(
                    text = stringResource(
                        id = cmb.res.R.string.post_report_desc
                    ),
                    color = shade11, fontSize = 14.sp
                )
                Spacer(Modifier.size(20.dp))
                // A controlled field: each keystroke writes to reportText, which recomposes the
                // field with the new value. The fixed 100.dp height and maxLines = 4 keep longer
                // input inside the box.
                OutlinedTextField(
                    value = reportText.value,
                    modifier = Modifier.height(100.dp),
                    textStyle = TextStyle(color = shade10, fontSize = 14.sp),
                    onValueChange = { text ->
                        reportText.value = text
                    }, label = {
                        Text(text = stringResource(id = cmb.res.R.string.common_block_report))
                    },
                    maxLines = 4,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        cursorColor = shade03,
                        focusedBorderColor = shade03
                    )
                )
                Spacer(Modifier.size(8.dp))
                Row(verticalAlignment = Alignment.Top) {
                    // The weighted spacer takes all free width in the row, which pushes both
                    // buttons to the end.
                    Spacer(Modifier.weight(1f))
                    val context = LocalContext.current
                    // Uses Locale.ROOT so the upper-casing does not depend on the device locale.
                    // The OK label is shown exactly as the resource gives it.
                    val negativeBtnText = remember {
                        context.getString(cmb.res.R.string.general_cancel)
                            .uppercase(Locale.ROOT)
                    }
                    // The tap goes through the project's detectTapGestures modifier and calls the
                    // same callback as dismissal.
                    Text(
                        text = negativeBtnText, Modifier
                            .padding(10.dp)
                            .detectTapGestures { onNegativeButtonClicked.invoke() },
                        color = shade10, textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.size(10.dp))
                    // reportText.value is read when the tap happens, so the callback gets the
                    // latest typed text.
                    Text(
                        text = stringResource(id = android.R.string.ok),
                        Modifier
                            .padding(10.dp)
                            .detectTapGestures { onPositiveButtonClicked(reportText.value) },
                        color = shade10, textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
