/*
 * Shows a two-column grid of question pack groups for one topic and loads it page by page over an
 * event bus. Creation reads the topic and list options from the launching intent, builds the grid,
 * asks for page 0 and then sets up the toolbar. Each request posts a start event with the page
 * number saved in currentPageNo, and the subscribed finish or error handler applies the reply to
 * the adapter. Scrolling near the end asks for the next page, and tapping the no-internet or empty
 * layout asks for page 0 again.
 */
package com.zaltalio.student.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltalio.R
import com.zaltalio.common.utils.BusProvider
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener
import com.zaltalio.student.data.remote.StudentAPIRequestUtil
import com.zaltalio.student.events.networkevents.LoadQuestionPackGroupListEvent
import com.zaltalio.student.interfaces.QPGTapListenerLegacy
import com.zaltalio.student.models.QuestionPackGroupModel
import com.zaltalio.student.utils.ChallengeUtils
import com.zaltalio.student.utils.GenericListDecorator
import com.zaltalio.student.view.adapter.QuestionPackGroupListAdapter
import org.greenrobot.eventbus.Subscribe

class StudentQPGListActivity: BaseQuestionPackStoreActivity() {

    /**
     * Falls back to type 3 when the intent carries no type, and this type is used for every page
     * request.
     */
    private val questionPackType by lazy { intent.getIntExtra(QUESTION_PACK_GROUP_TYPE, 3) }
    private val questionPackHeading by lazy { intent.getStringExtra(QUESTION_PACK_GROUP_HEADING) ?: "" }
    private val homeSectionType by lazy { intent.getStringExtra(HOME_SECTION_TYPE) ?: "" }
    private val mTopicId by lazy { intent.getStringExtra(EXTRA_TOPIC_ID) ?: "" }
    private val mTopicName by lazy { intent.getStringExtra(EXTRA_TOPIC_NAME) ?: "" }

    lateinit var questionPackGroupListAdapter: QuestionPackGroupListAdapter
    lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Set on each request and read when the reply arrives, so a reply is stored under the most
     * recently requested page.
     */
    internal var currentPageNo: Int = 0

    override fun getContentView(): View? = findViewById<LinearLayout>(R.id.container)

    override fun getLayoutResource() = R.layout.activity_question_pack_group_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no topic id nothing is requested, so the screen closes before the grid or toolbar
        // are set up.
        if(mTopicId.isEmpty()) {
            finish()
            return
        }
        setUpRecyclerView()
        getQuestionPacks(questionPackType,0)
        setUpToolbar()
    }

    private fun getQuestionPacks(type:Int, pageNo:Int) {
        currentPageNo = pageNo
        // Only the first page shows the blocking dialog, while later pages show the adapter's
        // loading footer instead.
        if(pageNo==0) {
            showProgressDialog(getString(R.string.progress_dialog_loading_text), true)
        }
        // Request parameters combine the stored username and user id with the topic, type, page
        // and home section type; the result comes back through onDataLoaded or
        // onDataLoadingFailed.
        BusProvider.getInstance()
                .post(LoadQuestionPackGroupListEvent.OnLoadingStart(
                        StudentAPIRequestUtil.getQuestionPackListParams(
                                PreferencesUtils.getString(this, "username", ""), PreferencesUtils.getString(this, "user_id", ""),
                                mTopicId, type, pageNo,homeSectionType)
                ))
    }

    private fun setDataToAdapter(response: ArrayList<QuestionPackGroupModel>, pageNo: Int) {
        // An empty page leaves the adapter's data as it was, but the list is still refreshed.
        if(!response.isEmpty()) {
            questionPackGroupListAdapter.setData(response,pageNo)
        }
        questionPackGroupListAdapter.notifyDataSetChanged()
    }

    private fun setUpPagination() {
        // The listener measures scroll position through mLayoutManager, so it is attached only
        // after setUpRecyclerView has assigned that field.
        val scrollListener = object: EndlessRecyclerViewScrollListener(mLayoutManager) {
            // The listener's own page counter is passed straight through as the page number.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                showLoadingfooter(true)
                getQuestionPacks(questionPackType,page)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(scrollListener)
    }

    private fun setUpRecyclerView() {
        // GridLayoutManager extends LinearLayoutManager, so it fits the field type and the endless
        // scroll listener while laying out two columns.
        mLayoutManager = GridLayoutManager(this, 2)
        questionPackGroupListAdapter = QuestionPackGroupListAdapter(this, homeSectionType, object: QPGTapListenerLegacy {
            override fun onTapViewAll(type: Int, sectionHeader: String) { }

            override fun onQPGItemTap(questionPackGroupModel: QuestionPackGroupModel) {
                trackQuestionPackGroupClickAnalytics(mTopicName, questionPackHeading, questionPackGroupModel, getString(R.string.question_pack_group_source_view_all))
                ChallengeUtils.goToQPGDetail(this@StudentQPGListActivity, questionPackGroupModel.productId)
            }
        })
        // Only the first spacing value is set, to the section's horizontal margin; the other three
        // are 0.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GenericListDecorator(
                resources.getDimensionPixelSize(R.dimen.question_pack_group_section_horizontal_margin),
                0, 0, 0))
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = questionPackGroupListAdapter
        setUpPagination()
    }

    private fun setUpToolbar() {
        enableHomeButtonIcon()
        if(questionPackHeading.isNotEmpty()) {
            setTitleText(questionPackHeading)
            supportActionBar?.title = questionPackHeading
        } else {
            setTitleText(getString(R.string.qpstore_title))
            supportActionBar?.title = getString(R.string.qpstore_title)
        }
    }

    private fun showLoadingfooter(value : Boolean){
        questionPackGroupListAdapter.showLoading(value)
        questionPackGroupListAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onDataLoaded(onLoadingFinished: LoadQuestionPackGroupListEvent.OnLoadingFinished) {
        showLoadingfooter(false)
        dismissProgressDialog()
        onDataLoadingFinished()
        // A null or empty reply does not change the adapter, so the empty view appears only if no
        // items have been loaded at all.
        if(onLoadingFinished.response!=null) {
            val response = onLoadingFinished.response as ArrayList<QuestionPackGroupModel>
            if(!response.isEmpty()) {
                setDataToAdapter(response,currentPageNo)
            }
        }
        if(questionPackGroupListAdapter.itemCount == 0)
            showEmptyContentView()
    }

    @Subscribe
    fun onDataLoadingFailed(onLoadingError: LoadQuestionPackGroupListEvent.OnLoadingError) {
        showLoadingfooter(false)
        dismissProgressDialog()
        onDataLoadingError(onLoadingError.errorCode)
    }

    override fun onNoInternetLayoutTap() {
        getQuestionPacks(questionPackType, 0)
    }

    override fun onEmptyContentLayoutTap() {
        getQuestionPacks(questionPackType, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button closes the screen, and the item is still passed on to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val HOME_SECTION_TYPE: String = "HOME_SECTION_TYPE"
        const val QUESTION_PACK_GROUP_TYPE: String = "QUESTION_PACK_GROUP_TYPE"
        const val QUESTION_PACK_GROUP_HEADING: String = "QUESTION_PACK_GROUP_HEADING"
        const val EXTRA_TOPIC_NAME: String = "EXTRA_TOPIC_NAME"
        const val EXTRA_TOPIC_ID: String = "EXTRA_TOPIC_ID"
    }
}
