/*
 * Shows one book's details and components, and lets the student buy the whole book or a chosen set
 * of components. onCreate checks the signed-in user and may replace the intent from a deep link,
 * reads the book id, and only then builds the views and posts a GetBookDetailEvent request on the
 * event bus. The OnLoadingFinished or OnLoadingError subscriber receives the answer, and a
 * successful response fills the header, price section, passport view and adapter. Adapter
 * callbacks send component taps to question-pack or assessment screens, and send checkbox changes
 * into a running selection and total shown in a bottom bar. Checkout and buy-all both hand a
 * product list to PaymentCheckoutActivity.
 */
package com.zaltalio.student.view.activity.books

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.zaltalio.R
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.DeepLinkUtils
import com.zaltalio.common.utils.HLImageLoader
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.view.activity.BaseNetworkActivity
import com.zaltalio.common.view.customview.AppTextView
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.books.GetBookDetailEvent
import com.zaltalio.student.models.book.BookComponent
import com.zaltalio.student.models.book.BookModelV2
import com.zaltalio.student.models.ereader.BookComponentProduct
import com.zaltalio.student.models.passport.PassportCategory
import com.zaltalio.student.models.store.ZaltaLioProductModel
import com.zaltalio.student.utils.ChallengeUtils
import com.zaltalio.student.view.activity.PaymentCheckoutActivity
import com.zaltalio.student.view.activity.assess.AssessTestGroupActivity
import com.zaltalio.student.view.adapter.books.BookDetailAdapter
import com.zaltalio.student.view.customview.PassportActionView
import com.zaltalio.student.view.customview.PassportBannerCustomView
import com.zaltalio.student.view.customview.PurchaseBottomBarCustomView
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe

class BookDetailActivity : BaseNetworkActivity() {

    /**
     * Created in setupViews, which runs before the request is posted, so onBookDetailReceived can
     * use it; reading it earlier would throw.
     */
    private lateinit var mAdapter: BookDetailAdapter

    /**
     * Filled from the "book_id" extra; an empty value makes onCreate finish the screen.
     */
    private var mBookId = ""

    private var mCanBuyBook = false

    private var mBookModel: BookModelV2? = null

    /**
     * Running total of discountedPrice over mSelectedItems, kept in step with the list by
     * onBookComponentCheckout.
     */
    private var amountSum: Float = 0f
    /**
     * Components ticked in the adapter; handleCheckout passes this list to payment.
     */
    private var mSelectedItems = ArrayList<ZaltaLioProductModel>()

    /**
     * Read from preferences on first access, which is handleDeeplink during onCreate; an empty
     * value closes the screen.
     */
    private val mUserId: String by lazy {
        PreferencesUtils.getString(this, "user_id", "")
    }

    private val mUserType: String by lazy {
        PreferencesUtils.getString(this, "usertype", "")
    }

    companion object {

        /**
         * Builds the launch intent with the "book_id" extra without starting it, for callers that
         * start it themselves.
         */
        @JvmStatic
        fun getIntent(context: Context, bookId: String): Intent {
            val intent = Intent(context, BookDetailActivity::class.java)
            with(intent) {
                putExtra("book_id", bookId)
            }
            return intent
        }

        /**
         * Starts the screen directly with the same "book_id" extra that getIntent sets.
         */
        @JvmStatic
        fun startActivity(context: Context, bookId: String, isMybook: Boolean = false) {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs first because it may swap in a deep-link intent, and checkIntentData must then read
        // book_id from that new intent.
        handleDeeplink()
        checkIntentData()

        // Catches a finish() already called in handleDeeplink; without the return, setupViews
        // would still run and post a request.
        if (isFinishing || mUserId.isEmpty()||mBookId.isEmpty()) {
            finish()
            return
        }

        setupViews()

    }


    /**
     * Appends a space and the upper-cased read-more label, then colours and shrinks only that
     * label. For a description of length 5, both spans start at index 6, just past the space, and
     * end at the builder's length.
     */
    private fun appendReadMoreToShortDescription(shortDescription: String): SpannableStringBuilder {
        val readMore = getString(R.string.textview_read_more)
        val color = ContextCompat.getColor(this, R.color.colorAccent)
        val readMoreSpan = ForegroundColorSpan(color)
        val spannableStringBuilder = SpannableStringBuilder(shortDescription)
                .append(" ").append(readMore.toUpperCase())
        spannableStringBuilder.setSpan(readMoreSpan, shortDescription.length + 1, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(RelativeSizeSpan(0.7f), shortDescription.length + 1,
                spannableStringBuilder.length, 0)
        return spannableStringBuilder
    }

    /**
     * The answer arrives through onDataLoaded or onDataLoadingFailed; the retry taps call this
     * again.
     */
    private fun getBookDetail() {
        onDataloadingStarted()
        var request = StudentAPIRequestUtil.getBookComponents(mUserId, mBookId)
        BusProvider.getInstance().post(GetBookDetailEvent.OnLoadingStart(request))
    }

    private fun goToAssesDetailScreen(productId: String, bookComponent: BookComponent, assesmentTestGroupComponent: BookComponentProduct) {
        AssessTestGroupActivity.startActivity(this, bookComponent, assesmentTestGroupComponent)
    }

    /**
     * Product types other than the two listed are ignored.
     */
    private fun handleBookComponentTap(productType: String, bookComponent: BookComponent) {
        when (productType) {
            "question_pack_group" -> {
                val productId: String = bookComponent.questionPackProduct.productId
                ChallengeUtils.goToQPGDetail(this@BookDetailActivity, productId)
            }
            "assessment_test" -> {
                val productId: String = bookComponent.testPackProduct.productId
                goToAssesDetailScreen(productId, bookComponent, bookComponent.testPackProduct)
            }
        }
    }

    /**
     * A null discountedPrice is rejected before any state changes, so the total never counts a
     * component without a price.
     */
    private fun onBookComponentCheckout(newBookComponent: BookComponent, checked: Boolean) {

        if (newBookComponent.discountedPrice == null) {
            Toast.makeText(this, "Discounted price not received", Toast.LENGTH_SHORT).show()
            return
        }

        if (checked) {
            findViewById<LinearLayout>(R.id.llPurchaseBar).visibility = View.VISIBLE
            // The contains checks stop a repeated checked or unchecked event from counting a
            // component twice. Example: tick 100 and 50 to get 150.0 and two items, untick 100 to
            // get 50.0 and one item, untick 50 and the bar hides.
            if (!mSelectedItems.contains(newBookComponent)) {
                amountSum += newBookComponent.discountedPrice!!.toFloat()
                mSelectedItems.add(newBookComponent)
            }
        } else {
            if (mSelectedItems.contains(newBookComponent)) {
                amountSum -= newBookComponent.discountedPrice!!.toFloat()
                mSelectedItems.remove(newBookComponent)
                if (mSelectedItems.size == 0) {
                    findViewById<LinearLayout>(R.id.llPurchaseBar).visibility = View.GONE
                }
            }
        }
        // The plural form follows the selection size, which is also the number formatted into the
        // text.
        findViewById<AppTextView>(R.id.tvSelectedItems).text = resources.getQuantityString(
                R.plurals.numberOfQuestionPackGroupsSelected,
                mSelectedItems.size,
                mSelectedItems.size
        )

        // amountSum is a Float, so 150 is shown through its toString as "150.0".
        findViewById<PurchaseBottomBarCustomView>(R.id.purchaseBottomBar).setDetails(
                "You are paying",
                String.format(
                        resources.getString(R.string.rupee_symbol_with_placeholder),
                        amountSum.toString()
                )
        )
    }

    private fun onBookDetailReceived(bookModelV2: BookModelV2) {

        // Kept for buyAllButtonClicked and handleCheckout, which read its product name and
        // passport flag.
        mBookModel = bookModelV2
        mCanBuyBook = bookModelV2.isCanBePurchased

        findViewById<AppTextView>(R.id.bookName).text = bookModelV2.productName.orEmpty()
        findViewById<AppTextView>(R.id.authorName).text =
                String.format("by %s", bookModelV2.publisherName.orEmpty())

        val bookImageUrl: CharSequence? = bookModelV2.bookImageUrl
        // With no image URL the image view gets neither a picture nor a preview click.
        if (bookImageUrl != null && bookImageUrl.isNotEmpty()) {
            HLImageLoader.getPicassoInstance(this)
                    .load(bookModelV2.bookImageUrl)
                    .into(findViewById<ImageView>(R.id.ivBookImage))

            findViewById<ImageView>(R.id.ivBookImage).setOnClickListener {
                MsgUtils.displayImagePreviewDialogWithoutAction(this, bookModelV2.bookImageUrl)
            }
        }
        findViewById<TextView>(R.id.tvBookShortDescription).setText(
                appendReadMoreToShortDescription(bookModelV2.shortDescription.orEmpty()),
                TextView.BufferType.EDITABLE
        )
        findViewById<TextView>(R.id.tvBookLongDescription).text =
                bookModelV2.longDescription.orEmpty()

        // Tapping the short description swaps it for the long one
        findViewById<TextView>(R.id.tvBookShortDescription).setOnClickListener {
            findViewById<TextView>(R.id.tvBookShortDescription).visibility = View.GONE
            findViewById<TextView>(R.id.tvBookLongDescription).visibility = View.VISIBLE
        }

        // The price section appears only for a purchasable book without an active subscription,
        // and only then are components marked as buyable in the adapter.
        if (mCanBuyBook && !bookModelV2.isActiveSubscription) {
            findViewById<AppTextView>(R.id.tvPriceBefore).addStrike = true
            findViewById<AppTextView>(R.id.tvPrideHeader).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llPriceSection).visibility = View.VISIBLE

            HlAppUtils.setAfterBeforePrice(
                    this,
                    bookModelV2.isHasPassport,
                    findViewById<AppTextView>(R.id.tvPriceBefore),
                    findViewById<AppTextView>(R.id.tvPriceAfter),
                    findViewById<PassportBannerCustomView>(R.id.passportPriceBanner),
                    bookModelV2.basePrice,
                    bookModelV2.discountedPrice,
                    bookModelV2.passportPrice
            )
            mAdapter.canBuyBookComponent(true)
        }
        // The passport flag and the component list are passed to the adapter whether or not the
        // book can be bought.
        mAdapter.hasPassport(bookModelV2.isHasPassport)
        findViewById<TextView>(R.id.tvBookComponentHeader).text =
                bookModelV2.componentsHeader.orEmpty()

        mAdapter.setData(bookModelV2.bookComponents)

        findViewById<PassportActionView>(R.id.passportActionView).setPassportData(
                bookModelV2.passportCategory,
                bookModelV2.isBuyPassportPrompt
        )
        // Only the passport button does anything; the action and explore callbacks are empty.
        findViewById<PassportActionView>(R.id.passportActionView).setPassportActionListener(object: PassportActionView.PassportActionListener {
            override fun onPassportBtnClick() {
                AnalyticsUtils.trackStudentClickedBuyPassportFrom(getString(R.string.passport_button_entry_book_detail))
                openPassportScreen(bookModelV2.passportCategory)
            }

            override fun onActionBtnClick() {
            }

            override fun onExploreActionClick() {
            }
        })
    }

    /**
     * A null category, meaning no passport data in the response, shows a toast instead of opening
     * the purchase screen.
     */
    private fun openPassportScreen(passportCategory: PassportCategory?) {
        if (passportCategory == null) {
            Toast.makeText(this, "No passport details received", Toast.LENGTH_SHORT).show()
        } else {
            PurchasePassportActivity.startActivity(this, passportCategory)
        }
    }

    /**
     * Wires the close, buy-all and bottom-bar clicks, then creates the adapter before
     * getBookDetail so the response can fill it.
     */
    private fun setupViews() {
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            onBackPressed()
        }
        findViewById<MaterialButton>(R.id.mBtnBuyAll).setOnClickListener {
            buyAllButtonClicked()
        }
        findViewById<PurchaseBottomBarCustomView>(R.id.purchaseBottomBar).setOnClickListener {
            handleCheckout()
        }

        mAdapter = BookDetailAdapter(this)
        findViewById<RecyclerView>(R.id.rcvBookComponentList).adapter = mAdapter

        mAdapter.setBookDetailActionListener(object : BookDetailAdapter.BookDetailActionListener {
            override fun onBookComponentTap(
                    position: Int,
                    component: BookComponent,
                    productType: String
            ) {
                handleBookComponentTap(productType, component)
            }

            override fun onComponentCheckout(position: Int, component: BookComponent, isChecked: Boolean) {
                onBookComponentCheckout(component, isChecked)
            }

            // Lets the adapter scroll its own RecyclerView to a position.
            override fun scrollToPosition(position: Int) {
                findViewById<RecyclerView>(R.id.rcvBookComponentList).scrollToPosition(position)
            }

        })

        getBookDetail()
    }

    /**
     * Before the detail response arrives mBookModel is null, so the tap only shows a toast.
     */
    fun buyAllButtonClicked() {
        if (mBookModel == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
            return
        }
        AnalyticsUtils.trackStudentClickedBuyAllOnBookScreen(mBookModel?.productName)
        val listOfAllProducts = ArrayList<ZaltaLioProductModel>()
        // The book model itself is the single product bought when buying everything.
        listOfAllProducts.add(mBookModel!!)
        PaymentCheckoutActivity.startActivity(
                this,
                listOfAllProducts,
                mBookModel?.isHasPassport
        )
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_book_detail
    }

    override fun getContentView(): View {
        return findViewById<NestedScrollView>(R.id.content)
    }

    /**
     * Retrying from the empty or no-internet layout sends the same request again.
     */
    override fun onEmptyContentLayoutTap() {
        getBookDetail()
    }

    override fun onNoInternetLayoutTap() {
        getBookDetail()
    }

    @Subscribe
    fun onDataLoaded(event: GetBookDetailEvent.OnLoadingFinished) {
        // Ends the loading state before the views are filled from the response.
        onDataLoadingFinished()
        onBookDetailReceived(event.response)

    }

    @Subscribe
    fun onDataLoadingFailed(event: GetBookDetailEvent.OnLoadingError) {
        onDataLoadingFinished()
        // The error code is passed on to the base class.
        onDataLoadingError(event.errorCode)
    }

    fun checkIntentData() {
        // A missing extra becomes an empty string, which onCreate treats as a reason to finish.
        mBookId = intent.getStringExtra("book_id") ?: ""
    }

    fun handleDeeplink() {

        // Close the screen when no user is signed in or the user type is "1"
        if (mUserId.isEmpty() || mUserType.isEmpty()) {
            finish()
            return
        } else {
            if (mUserType.contentEquals("1")) {
                finish()
                return
            }
        }

        // When the intent carries a URI, DeepLinkUtils may build a replacement intent; if it
        // returns null the original intent stays.
        val uri = intent.data
        if(uri!= null) {
            val newIntent = DeepLinkUtils.getBookCheckoutIntent(intent, uri.toString())
            if (newIntent != null) {
                setIntent(newIntent)
            }
        }
    }

    fun handleCheckout(){

        // Checkout is refused with a message until at least one component is ticked.
        if (mSelectedItems.isEmpty()) {
            MsgUtils.displayToast(this, getString(R.string.error_no_question_pack_groups_selected))
            return
        }
            AnalyticsUtils.trackStudentClickedContinueButtonOnPublisherCheckOut(mBookModel?.productName)
        PaymentCheckoutActivity.startActivity(this, mSelectedItems, mBookModel?.isHasPassport)
    }


    /**
     * The new intent is set before handleDeeplink, which reads the user check and intent.data, and
     * before checkIntentData, which reads book_id from it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
        handleDeeplink()
        checkIntentData()
    }



}
