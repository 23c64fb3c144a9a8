/*
 * Runs the sign-up step where the user enters a full name and picks a study level, with both the
 * level list and any previously submitted name read from the host through
 * SignupDetailActionListener. Each change to the name field re-validates it. A valid name enables
 * the level list and fills the header template from RemoteConfig with the first name. An invalid
 * name dims and covers the list and strips the placeholders from the header. onAttach must set the
 * listener before onViewCreated runs, because the view setup reads the levels and the stored name
 * from it.
 */
package com.zaltalio.student.ui.signinup.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zaltalio.R
import com.zaltalio.common.data.remote.RemoteConfig
import com.zaltalio.common.extension.onTextChangeWithFocus
import com.zaltalio.common.utils.ValidationsUtils
import com.zaltalio.common.utils.kotlin.AppUtils
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.common.view.fragment.BaseFragment
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.ui.signinup.adapter.StudentSignupStudyLevelListAdapter
import com.zaltalio.student.ui.signinup.callback.SignupDetailActionListener

import androidx.recyclerview.widget.RecyclerView

class SignupSelectStudyLevelFragment: BaseFragment() {

    companion object {
        /**
         * A property getter, so every read builds a new fragment.
         */
        val newInstance: SignupSelectStudyLevelFragment
            get() = SignupSelectStudyLevelFragment()
    }

    /**
     * Tokens inside the RemoteConfig header template: a valid name replaces them with the first
     * name and ", ", and an invalid or empty name replaces both with nothing.
     */
    private val commaPlaceholder = "VAR_COMMA"
    private val namePlaceholder = "VAR_NAME"

    private var listener: SignupDetailActionListener? = null
    private var adapter: StudentSignupStudyLevelListAdapter? = null
    /**
     * The last trimmed name, refreshed on every text change; onStudyLevelClicked sends this value
     * to the listener.
     */
    private var fullName: String = ""

    /**
     * Dims the level container and its label to half opacity and shows fmOverlay on top of them
     * when disabled; enabling restores full opacity and hides the overlay.
     */
    private fun setStudyLevelsEnabled(enabled: Boolean) {

        val studyLevelsContainer = requireView().findViewById<FrameLayout>(R.id.fmContainerStudyLevel)
        studyLevelsContainer.alpha = if (enabled) 1.0f else 0.5f

        requireView().findViewById<AppTextView>(R.id.tvLabelSelectStudyLevel).alpha =
                if (enabled) 1.0f else 0.5f

        requireView().findViewById<View>(R.id.fmOverlay).visibility =
                if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * The studyLevels getter asks the listener again on each call, so the adapter gets an empty
     * list when no listener is attached.
     */
    private fun refreshStudyLevelList() {
        adapter?.setData(studyLevels)
    }

    /**
     * For a template containing "VAR_NAMEVAR_COMMA", a valid name gives the first name followed by
     * ", " at that spot, and an invalid name leaves nothing there.
     */
    private fun onNameChanged() {
        val name = requireView().findViewById<TextInputEditText>(R.id.tiEtvFullName).text.toString().trim()
        fullName = name
        val validName: Boolean =
                ValidationsUtils.isValidName(name, requireView().findViewById<TextInputLayout>(R.id.tilFullName))
        if (validName) {
            setStudyLevelsEnabled(true)
            val firstName = AppUtils.Utility.getFirstName(name)
            requireView().findViewById<AppTextView>(R.id.tvLabelSelectStudyLevel).text = RemoteConfig
                    .getSignUpClassHeaderV2()
                    .replace(namePlaceholder, firstName)
                    .replace(commaPlaceholder, ", ")
        } else {
            setStudyLevelsEnabled(false)
            requireView().findViewById<AppTextView>(R.id.tvLabelSelectStudyLevel).text = RemoteConfig
                    .getSignUpClassHeaderV2()
                    .replace(namePlaceholder, "")
                    .replace(commaPlaceholder, "")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface; otherwise every
        // listener call here does nothing and the list stays empty.
        if (context is SignupDetailActionListener) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that calls made after detach do not reach the old host.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_student_signup_select_study_level,
                container,
                false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = StudentSignupStudyLevelListAdapter(context!!)
        requireView().findViewById<RecyclerView>(R.id.rcvStudyLevel).adapter = adapter

        adapter?.setOnActionListener(object: StudentSignupStudyLevelListAdapter.OnStudyLevelActionListener {
            override fun onClick(pos: Int, studyLevel: StudyLevel) {
                onStudyLevelClicked(studyLevel)
            }
        })

        // Fills the adapter from the listener before any name handling.
        refreshStudyLevelList()

        // Header with its placeholders stripped; onNameChanged below overwrites it once the field
        // has been prefilled.
        requireView().findViewById<AppTextView>(R.id.tvLabelSelectStudyLevel).text = RemoteConfig
                .getSignUpClassHeaderV2()
                .replace(namePlaceholder, "")
                .replace(commaPlaceholder, "")
        requireView().findViewById<AppTextView>(R.id.tvLabelEnterFullName).text = RemoteConfig
                .getSignUpScreenHeaderName()

        // Register for text change listener to detect changes
        requireView().findViewById<TextInputEditText>(R.id.tiEtvFullName).onTextChangeWithFocus { onNameChanged() }

        // Prefills the field with the name the host already holds, or with an empty string.
        requireView().findViewById<EditText>(R.id.tiEtvFullName).setText(
                if (listener?.getNameSubmitted() != null) listener?.getNameSubmitted() else "")
        // Called directly so that the header text and the enabled state match the prefilled text,
        // whether or not the text-change hook fired on setText.
        onNameChanged()

        // Initialize TextInputLayout errors
        requireView().findViewById<TextInputLayout>(R.id.tilFullName).error = null
        // Runs after the first validation, so the field starts with no error message while error
        // display stays enabled for later edits.
        requireView().findViewById<TextInputLayout>(R.id.tilFullName).isErrorEnabled = true

        requireView().findViewById<TextInputEditText>(R.id.tiEtvFullName).requestFocus()
    }

    private val studyLevels: ArrayList<StudyLevel>
        get() = listener?.getStudyLevels() ?: ArrayList()

    /**
     * The name is submitted before the level, so the host already has the name when it handles the
     * selection.
     */
    private fun onStudyLevelClicked(studyLevel: StudyLevel) {
        listener?.onNameSubmitted(fullName)
        listener?.onStudyLevelSelected(studyLevel)
    }
}
