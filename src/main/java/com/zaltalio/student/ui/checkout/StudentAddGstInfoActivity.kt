/*
 * Collects billing details (name, e-mail, country, state, city and GSTIN) and requests an invoice
 * for an order before moving on to the payment status screen. onCreate reads the checkout extras,
 * wires the cascading country → state → city autocomplete fields to the view model's lists, and
 * refills the form from previously saved invoice info. submitForm validates the fields, saves them
 * to the session and posts a loading-start event carrying the generateInvoice request on the bus.
 * Both bus subscribers then open StudentPaymentStatusActivity, forwarding the checkout extras.
 * selectedCountry, selectedState and selectedCity are the shared state: they change only through
 * suggestion picks, focus-loss checks and restore, and submitForm rejects the form while any is
 * null.
 */
package com.zaltalio.student.ui.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.zaltalio.R
import com.zaltalio.common.extension.onTextChangeWithFocus
import com.zaltalio.common.extension.showKeyboard
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.utils.ValidationsUtils
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.GenerateInvoiceDataEvent
import com.zaltalio.student.models.common.countystatecity.CityData
import com.zaltalio.student.models.common.countystatecity.CountryData
import com.zaltalio.student.models.common.countystatecity.StateData
import com.zaltalio.student.models.payment.InvoiceInfoModel
import com.zaltalio.student.models.store.ZaltaLioProductModel
import com.zaltalio.student.view.activity.StudentPaymentStatusActivity
import kotlinx.android.synthetic.main.activity_add_gstinfo.*
import org.greenrobot.eventbus.Subscribe

class StudentAddGstInfoActivity : BaseNetworkActivity() {

    companion object {
        /**
         * Passes no extras, so onCreate skips its extras block: paymentStatus stays false and
         * planMetaData, checkoutAmount and orderId stay null.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, StudentAddGstInfoActivity::class.java))
        }
    }

    /**
     * Created on first access, which happens in observeAddressData during onCreate.
     */
    private val viewModel: StudentGstInfoViewModel by lazy {
        ViewModelProviders.of(this).get(StudentGstInfoViewModel::class.java)
    }

    /**
     * Registers only the Credentials API; showEmailHintPicker uses it to build the hint picker
     * intent.
     */
    private val googleApiClient: GoogleApiClient by lazy {
        GoogleApiClient.Builder(baseContext)
                .addApi(Auth.CREDENTIALS_API)
                .build()
    }

    // Request code of the e-mail hint picker
    private val hintRequestCode = 487

    /**
     * Read from the launching intent in onCreate and handed unchanged to the next screen by
     * goToNextScreen.
     */
    var paymentStatus = false
    var planMetaData: ArrayList<ZaltaLioProductModel>? = null
    var checkoutAmount: String? = null

    /**
     * Only sent in the invoice request; it is not forwarded to the next screen.
     */
    var orderId: String? = null
    /**
     * Set by picking a suggestion or by restoring saved invoice info. Cleared when focus leaves a
     * field whose text matches no suggestion, or when a higher-level pick changes.
     */
    var selectedCountry: CountryData? = null
    var selectedState: StateData? = null
    var selectedCity: CityData? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_add_gstinfo
    }

    /**
     * Switches the screen to its loading state, then posts the request. The outcome arrives
     * through generateInvoiceSuccess or generateInvoiceFailed.
     */
    private fun requestInvoice(name: String, email: String, country: String, state: String, city: String, gstIn: String) {
        onDataloadingStarted()
        BusProvider.getInstance().post(GenerateInvoiceDataEvent.OnLoadingStart(
                StudentAPIRequestUtil.generateInvoice(orderId, name, email, country, state, city, gstIn)
        ))
    }

    /**
     * Retry taps rerun the whole submit, so the fields are checked again before a new request goes
     * out.
     */
    override fun onEmptyContentLayoutTap() {
        submitForm()
    }

    override fun onNoInternetLayoutTap() {
        submitForm()
    }

    override fun getContentView(): View {
        return content
    }

    /**
     * Trims before both checks, so an input of only spaces gets the "empty" message rather than
     * the "invalid" one.
     */
    fun validateEmail(email: String): Boolean {
        if (email.trim().isEmpty()) {
            tilStudentEmail.isErrorEnabled = true
            tilStudentEmail.error = getString(R.string.err_msg_email_empty)
            return false
        }

        if (!ValidationsUtils.isValidEmail(email.trim())) {
            tilStudentEmail.isErrorEnabled = true
            tilStudentEmail.error = getString(R.string.err_msg_email_invalid)
            return false
        }

        // On success only the message is cleared. isErrorEnabled is left as submitForm set it.
        tilStudentEmail.error = null
        return true
    }

    fun fillEmailField(email: String) {
        etvStudentEmail.setText(email.trim())
    }

    fun submitForm() {
        val name = etvStudentName.text.toString().trim()
        val email = etvStudentEmail.text.toString().trim()
        val country = selectedCountry?.name ?: ""
        val state = selectedState?.name ?: ""
        val city = selectedCity?.name ?: ""
        val gstIn = etvStudentGstIn.text.toString().trim()

        // Old messages are wiped first, so only the problems found in this pass are shown.
        tilStudentName.error = null
        tilStudentEmail.error = null
        tilStudentCountry.error = null
        tilStudentState.error = null
        tilStudentCity.error = null
        tilStudentGstIn.error = null

        tilStudentName.isErrorEnabled = false
        tilStudentEmail.isErrorEnabled = false
        tilStudentCountry.isErrorEnabled = false
        tilStudentState.isErrorEnabled = false
        tilStudentCity.isErrorEnabled = false
        tilStudentGstIn.isErrorEnabled = false

        // Every check runs, so all invalid fields show their messages at once. GSTIN has no check
        // and may be sent empty.
        var hasError = false
        if (name.isEmpty()) {
            tilStudentName.error = "Name can't be empty"
            hasError = true
        }

        if (!validateEmail(email)) {
            hasError = true
        }

        if (selectedCountry == null) {
            tilStudentCountry.error = "Country can't be empty"
            hasError = true
        }

        if (selectedState == null) {
            tilStudentState.error = "State can't be empty"
            hasError = true
        }

        if (selectedCity == null) {
            tilStudentCity.error = "City can't be empty"
            hasError = true
        }

        if (!hasError) {
            // Saved before the request is made, so the next visit refills the form even if invoice
            // generation fails.
            val invoiceInfo = InvoiceInfoModel(name, email,selectedCountry, selectedState, selectedCity, gstIn )
            UserSessionUtil.saveInvoiceInfo(invoiceInfo)
            requestInvoice(name, email, country, state, city, gstIn)
        }
    }

    fun showEmailHintPicker() {
        // Builds an e-mail-only hint request whose picker has a cancel button.
        val hintRequest = HintRequest.Builder()
                .setHintPickerConfig(CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setEmailAddressIdentifierSupported(true)
                .build()

        val intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);
        // The result comes back to onActivityResult under hintRequestCode.
        startIntentSenderForResult(intent.intentSender, hintRequestCode, null, 0, 0, 0);
    }

    /**
     * Each emission replaces an adapter's contents entirely. Because notify-on-change is on, clear
     * and addAll refresh the open dropdown. The observers follow this activity's lifecycle.
     */
    private fun observeAddressData() {
        viewModel.mCountryLiveData.observe(this, Observer { addressListData ->
            countryAdapter.setNotifyOnChange(true)
            countryAdapter.clear()
            countryAdapter.addAll(addressListData)
        })

        viewModel.mStateLiveData.observe(this, Observer { addressListData ->
            stateAdapter.setNotifyOnChange(true)
            stateAdapter.clear()
            stateAdapter.addAll(addressListData)
        })

        viewModel.mCityLiveData.observe(this, Observer { addressListData ->
            cityAdapter.setNotifyOnChange(true)
            cityAdapter.clear()
            cityAdapter.addAll(addressListData)
        })
    }

    /**
     * Assigned in setupAddressInputs, which onCreate calls before observeAddressData, so the
     * observers never see them uninitialised.
     */
    private lateinit var countryAdapter: ArrayAdapter<CountryData>
    private lateinit var stateAdapter: ArrayAdapter<StateData>
    private lateinit var cityAdapter: ArrayAdapter<CityData>

    private fun setupAddressInputs() {

        // Suggestions appear only after at least two characters are typed.
        etvStudentCountry.threshold = 2
        etvStudentState.threshold = 2
        etvStudentCity.threshold = 2

        countryAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        stateAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        cityAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)

        etvStudentCountry.setAdapter(countryAdapter)
        etvStudentState.setAdapter(stateAdapter)
        etvStudentCity.setAdapter(cityAdapter)

        // Picking a different country than before drops the state and city picks and their text,
        // because those belong to the old country. The equality test uses CountryData's equals.
        etvStudentCountry.setOnItemClickListener { adapterView, view, position, l ->
            if (position >= 0) {
                val selectedCountryData = (adapterView.getItemAtPosition(position) as CountryData)
                if (selectedCountry != selectedCountryData) {
                    selectedState = null
                    selectedCity = null

                    etvStudentState.setText("")
                    etvStudentCity.setText("")
                }

                selectedCountry = selectedCountryData

                logger("==== mSelectedCountry: $selectedCountry")
                // The !! holds because selectedCountry was assigned just above. This loads the
                // states for the new pick, and focus then moves on to the state field.
                viewModel.loadStatesByCountry(selectedCountry!!.id.toString())
                etvStudentState.requestFocus()
            }
            // The error is cleared on every item click, even when position is negative.
            tilStudentCountry.isErrorEnabled = false
            tilStudentCountry.error = null
        }

        etvStudentState.setOnItemClickListener { adapterView, view, position, l ->
            if (position >= 0) {
                // Same cascade one level down: a changed state drops only the city pick, then
                // loads that state's cities.
                val selectedStateData = (adapterView.getItemAtPosition(position) as StateData)
                if (selectedState != selectedStateData) {
                    selectedCity = null
                    etvStudentCity.setText("")
                }
                selectedState = selectedStateData as StateData

                logger("==== mSelectedState: $selectedState")
                viewModel.loadCitiesByState(selectedState!!.id.toString())
                etvStudentCity.requestFocus()
            }
            tilStudentState.isErrorEnabled = false
            tilStudentState.error = null
        }

        etvStudentCity.setOnItemClickListener { adapterView, view, position, l ->
            if (position >= 0) {
                // A city pick ends the cascade, and focus moves to the GSTIN field.
                selectedCity = (adapterView.getItemAtPosition(position) as CityData)
                etvStudentGstIn.requestFocus()
            }
            tilStudentCity.isErrorEnabled = false
            tilStudentCity.error = null
        }

        // On focus loss, probes the adapter with CountryData(0, typedText). getPosition relies on
        // CountryData's equals, so whether the text matches depends on how equals treats that id-0
        // probe. A match only clears the error and leaves selectedCountry as it was. No match
        // clears the pick. For example, leaving the field before the country list arrives means
        // the adapter is empty, so getPosition returns -1 and even restored text is flagged.
        etvStudentCountry.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val countryName = etvStudentCountry.text.toString()
                val position = countryAdapter.getPosition(CountryData(0, countryName))
                if (position != -1) {
                    tilStudentCountry.isErrorEnabled = false
                    tilStudentCountry.error = null
                } else {
                    selectedCountry = null
                    tilStudentCountry.isErrorEnabled = true
                    tilStudentCountry.error = "Invalid Country (Select from suggestion)"
                }
            }
        }

        // Same check for the state field against stateAdapter.
        etvStudentState.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val stateName = etvStudentState.text.toString()
                val position = stateAdapter.getPosition(StateData(0, stateName))
                if (position != -1) {
                    tilStudentState.isErrorEnabled = false
                    tilStudentState.error = null
                } else {
                    selectedState = null
                    tilStudentState.isErrorEnabled = true
                    tilStudentState.error = "Invalid State (Select from suggestion)"
                }
            }
        }

        // Same check for the city field against cityAdapter.
        etvStudentCity.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val cityName = etvStudentCity.text.toString()
                val position = cityAdapter.getPosition(CityData(0, cityName))
                if (position != -1) {
                    tilStudentCity.isErrorEnabled = false
                    tilStudentCity.error = null
                } else {
                    selectedCity = null
                    tilStudentCity.isErrorEnabled = true
                    tilStudentCity.error = "Invalid City (Select from suggestion)"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Billing Details"
        // Extras are read only when the plan_meta_data list is present. getBoolean yields false
        // when payment_status is missing.
        if (intent != null && intent.extras != null
                && intent.getParcelableArrayListExtra<ZaltaLioProductModel>("plan_meta_data") != null) {
            paymentStatus = intent.extras?.getBoolean("payment_status") ?: true
            planMetaData = intent.getParcelableArrayListExtra("plan_meta_data")
            checkoutAmount = intent.getStringExtra("checkout_amount_extra")
            orderId = intent.getStringExtra("order_id")
        }
        // Every submit path, including the retry taps, goes through submitForm.
        btnSubmit.setOnClickListener { submitForm() }

        setupAddressInputs()
        // The callbacks given to onTextChangeWithFocus clear each field's error as the user edits
        // it.
        etvStudentName.onTextChangeWithFocus {
            tilStudentName.error = ""
            tilStudentName.isErrorEnabled = false
        }
        etvStudentEmail.onTextChangeWithFocus {
            tilStudentEmail.error = ""
            tilStudentEmail.isErrorEnabled = false
        }
        // Offer the e-mail hint picker only on the first focus of an empty field
        etvStudentEmail.setOnFocusChangeListener { view, b ->
            if (b) {
                if (etvStudentEmail.text.toString().isEmpty()) {
                    showEmailHintPicker()
                }
                etvStudentEmail.onFocusChangeListener = null
            }
        }

        // Observers are attached before the country load is requested, so the loaded list reaches
        // countryAdapter.
        observeAddressData()
        viewModel.loadCountries()
        val savedInvoiceInfo = UserSessionUtil.getSavedInvoiceInfo()
        etvStudentName.setText(savedInvoiceInfo.name ?: "")
        etvStudentEmail.setText(savedInvoiceInfo.email ?: "")
        // The selections come straight from the saved objects, not from the restored text, so they
        // count as valid for submitForm without any new pick.
        selectedCountry = savedInvoiceInfo.countryData
        selectedState = savedInvoiceInfo.stateData
        selectedCity = savedInvoiceInfo.cityData

        etvStudentCountry.setText(selectedCountry?.name ?: "")
        etvStudentState.setText(selectedState?.name ?: "")
        etvStudentCity.setText(selectedCity?.name ?: "")
        etvStudentGstIn.setText(savedInvoiceInfo.gstIn ?: "")

        // Reloads the dependent lists for the restored selections so the state and city adapters
        // hold suggestions. Cities are requested only when both a country and a state were
        // restored.
        if (selectedCountry != null) {
            viewModel.loadStatesByCountry(selectedCountry!!.id.toString())
            if (selectedState != null) {
                viewModel.loadCitiesByState(selectedState!!.id.toString())
            }
        }

    }

    /**
     * Only the hint picker result is handled here. On RESULT_OK the credential's id, the chosen
     * e-mail, is written trimmed into the field. Otherwise focus returns to the e-mail field and
     * the keyboard is shown so the user can type it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == hintRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val credential = data!!.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                fillEmailField(credential.id)
            } else {
                tilStudentEmail.requestFocus()
                showKeyboard()
            }
        }
    }

    /**
     * A null response is reported as error code 101. Either way the flow still goes on to the
     * payment status screen.
     */
    @Subscribe
    fun generateInvoiceSuccess(event: GenerateInvoiceDataEvent.OnLoadingFinished) {
        if (event.response == null) {
            onDataLoadingError(101)
        } else {
            onDataLoadingFinished()
        }
        goToNextScreen()
    }

    /**
     * The error code is shown, but the flow still goes on to the payment status screen.
     */
    @Subscribe
    fun generateInvoiceFailed(event: GenerateInvoiceDataEvent.OnLoadingError) {
        onDataLoadingError(event.errorCode)
        goToNextScreen()
    }

    /**
     * Forwards the three values read in onCreate under the same keys. finish removes this form
     * from the back stack, so Back from the next screen does not return here.
     */
    private fun goToNextScreen() {
        val intent = Intent(this, StudentPaymentStatusActivity::class.java)
        intent.putExtra("payment_status", paymentStatus)
        intent.putExtra("plan_meta_data", planMetaData)
        intent.putExtra("checkout_amount_extra", checkoutAmount)
        startActivity(intent)
        finish()
    }
}
