/*
 * Supplies fixed sample models for screens. Most getters parse an inline JSON literal with one of
 * two default-configured Gson instances, and the rest build their models in code. Nothing is
 * cached, so each call parses or constructs a fresh object graph, and a caller may change what it
 * receives without affecting later calls. The two wrapper classes at the end let Gson turn a
 * top-level object holding a data array into a typed list, which getCourseListModel and
 * getLectureListModel then unwrap. The object holds no mutable state, so the getters can be called
 * in any order. getVideoSectionListDummy is the only getter that calls another, reusing
 * getVideoListDummy for each section.
 */
package com.zaltalio.common.test

import com.google.gson.Gson
import com.zaltalio.student.models.ExamModel
import com.zaltalio.student.models.ExamsFilterModel
import com.zaltalio.student.models.StudyLevel
import com.zaltalio.student.models.course.CourseLectureListModel
import com.zaltalio.student.models.course.CourseModel
import com.zaltalio.student.models.course.VideoLectureModelV2
import com.zaltalio.student.models.home.HomeActionItemModel
import com.zaltalio.student.models.home.HomeListModel
import com.zaltalio.student.models.home.HomePopularBookCardData
import com.zaltalio.student.models.home.HomePopularVideoData
import com.zaltalio.student.models.passport.PassportBenefitGroup
import com.zaltalio.student.models.passport.PassportModelV2
import com.zaltalio.student.models.store.StoreResponseModel
import com.zaltalio.student.models.video.VideoSectionModel

import java.util.Random

/** Hard-coded sample data for building and testing screens without the backend. */
object TestDataProvider {
    /**
     * Default-configured Gson used by getExamsFilterModel and getStoreResponseModel. Gson keeps no
     * per-call state, so this one instance is shared across every call. It is created once, when
     * the object is first accessed.
     */
    val mGson: Gson = Gson()
    /**
     * A second default-configured instance, used by every other JSON-parsing getter. Both
     * instances come from the same no-argument constructor, so either one reads any of these
     * literals the same way.
     */
    val gson = Gson()


    /**
     * Returns three courses in the order written, with ids 3, 9 and 7. Together they cover three
     * enrollment states: enrolled and current, enrolled but not current, and not enrolled with a
     * different button text. The first course lists nine educators and the others one each. The
     * later two have an empty description paragraph and forum link, so a screen built on this list
     * sees both long and empty fields.
     */
    fun getCourseListModel(): ArrayList<CourseModel> {
        // The literal opens with an unquoted key, data, which Gson's fromJson(String) accepts
        // because it reads leniently. The result is wrapped in CourseData because the wrapper's
        // field carries the list's element type, which a bare ArrayList class token cannot. In the
        // Kotlin text, \\r\\n becomes the JSON escape \r\n, so the parsed long descriptions hold
        // real line breaks. A malformed edit only shows up as a JsonSyntaxException when this
        // getter runs.
        val courseData = gson.fromJson("{data:[ " +
                "{" +
                " \"id\": 3, \"uuid\": \"df80b02c-73ef-4bd0-ab64-6f2ac5dcd94d\", " +
                "\"title\": \"Target #L Aptitude JEE 2018\", " +
                "\"description_list\": [ " +
                "\"Complete Coverage of Syllabus\"," +
                " \"Live Videos by India's best Teachers\", " +
                "\"381 Live Classes, 25 All India Tests\"," +
                " \"Regular HW for enhanced results\" ]," +
                " \"description_paragraph\": \"Target JEE 2018 guarantees 100% portion coverage from the best Teachers for all topics in the upcoming JEE Main 2018 exam. Attend our high-quality Live Video Classes scheduled daily for Free. And if you have missed a class, remember, you can always go back and watch the same video later. Bookmark portions of the Video for easy reference to add notes and clear Doubts later at the end of each Class. Upgrade to Passport to receive all Class Practice Packs issued by your Teacher after each Class and all Tests in tune with portion completion with ranking and analysis. Passport members also get discounts offered on Doubt Packs and Publisher Packs, along with Special Classes exclusive to members only.\"," +
                " \"enrolled_students_count\": 272, \"duration\": \"May 2018 to Jan 2019\"," +
                " \"educators\": [" +
                " { \"username\": \"Kiran\", \"institute\": \"IIT Delhi\"," +
                " \"profile_image\": \"https://img.example/hl-assets/Teachers/Neel.jpeg\", " +
                "\"short_description\": \"Kiran is graduate from college. He is expert in physics.\", " +
                "\"long_description\": \"Physics. With 20 years of experience in teaching students for various Entrance exams, Suresh has authored books across JEE Main, JEE Advanced, Medical Entrance and Karnataka CET for India’s top Publishers." +
                " He has authored many articles in popular magazines. Suresh likes to listen to light music during his spare time.\", \"subject\": \"Physics\" }, " +
                "{ \"username\": \"Neel\", \"institute\": \"IIT Mumbai\", " +
                "\"profile_image\": \"https://img.example/hl-assets/Teachers/Neel.jpeg\"," +
                " \"short_description\": \"Neel is expert in Chemistry. He is graduate from IIT Mumbai.\", " +
                "\"long_description\": \"Chemistry. Dr. Prakash has been teaching for over 18 years for various Entrance Exams and has a PhD from NIMHANS. He has published several papers in the International Journal of Advanced Research. He is known for his rendition of Kishore Kumar songs.\", " +
                "\"subject\": \"Chemistry\" }, { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\"," +
                " \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", " +
                "\"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\"," +
                " \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", " +
                "\"subject\": \"Biology\" }, { \"username\": \"Deepa\", \"institute\": \"IIT Delhi\", " +
                "\"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Deepa is expert in Biology\", \"long_description\": \"Deepa is expert in Biology\", \"subject\": \"Biology\" }, { \"username\": \"Meera\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Meera.jpg\", \"short_description\": \"Meera is expert in Mathematics.\", \"long_description\": \"Mathematics. Nisha started her career in Mathematics over 14 years ago, and has taught students preparing for various Entrance exams. Nisha loves creating & solving tricky math puzzles when she is not teaching. She also loves to watch movies and listen to songs in her spare time.\", \"subject\": \"Mathematics\" }, { \"username\": \"Rohan Pillai\", \"institute\": \"IIT Madras\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Mohan.jpeg\", \"short_description\": \"Mohan is a graduate from college and is an expert in Mathematics.\", \"long_description\": \"Mohan is a graduate from college and is an expert in Mathematics. He loves to play cricket.\", \"subject\": \"Mathematics\" }, { \"username\": \"Lata\", \"institute\": \"IIT Delhi\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Lata.jpeg\", \"short_description\": \"Lata is expert in Biology\", \"long_description\": \"Biology. Lata has over 14 years of experience in teaching Biology for various Entrance Exams.\", \"subject\": \"Biology\" }, { \"username\": \"Sameer Joshi\", \"institute\": \"IIT Delhi\", \"profile_image\": \"https://img.example/hl-assets/Teachers/JG_Image.jpg\", \"short_description\": \"Sameer Joshi is a graduate from IIT Delhi, and is an expert in Mathematics.\", \"long_description\": \"JEE AIR 23, IIT Bombay\\r\\nCEO & Co-Founder of Ola Cabs, a billion-dollar company\\r\\n2018 TIME Magazine 100 most influential people\", \"subject\": \"Mathematics\" }, { \"username\": \"Anil\", \"institute\": \"IIT Madras\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Mohan.jpeg\", \"short_description\": \"Anil is expert in Chemistry\", \"long_description\": \"Anil is expert in Chemistry\", \"subject\": \"Chemistry\" } ], \"enrollment_status\": { \"is_current\": true, \"button_text\": \"JOINED\", \"enrolled\": true }, \"progress\": 100, \"starts_at\": \"May 01\", \"slug\": \"free-lecture-classes-jee-2018\", \"course_forum_url\": \"https://forum.example/c/jee-2019\", \"starts_at_ts\": 1525132800 }, { \"id\": 9, \"uuid\": \"463c254a-47b7-4ce0-bd8e-7387db205472\", \"title\": \"SSC CHSL\", \"description_list\": [ \"Daily Live Video streaming from 7-8 PM \", \"Top Teachers come to you live in English & Hindi\", \"Live interaction through comments\", \"Concept-building classes to build a strong foundation\", \"Tips & Techniques to tackle tough problems\", \"Bonus: Current Affairs and General Knowledge session every Saturday\", \"Exams covered: Bank PO, SSC, CAT, LIC/NIACL, Railways, RBI, SBI, AFCAT and other aptitude exams\" ], \"description_paragraph\": \"\", \"enrolled_students_count\": 27, \"duration\": \"Jan 2019 to Aug 2019\", \"educators\": [ { \"username\": \"Kiran\", \"institute\": \"IIT Delhi\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Neel.jpeg\", \"short_description\": \"Kiran is graduate from college. He is expert in physics.\", \"long_description\": \"Physics. With 20 years of experience in teaching students for various Entrance exams, Suresh has authored books across JEE Main, JEE Advanced, Medical Entrance and Karnataka CET for India’s top Publishers. He has authored many articles in popular magazines. Suresh likes to listen to light music during his spare time.\", \"subject\": \"Physics\" } ], \"enrollment_status\": { \"is_current\": false, \"button_text\": \"JOINED\", \"enrolled\": true }, \"progress\": 100, \"starts_at\": \"January 01\", \"slug\": \"free-lecture-classes-ssc-chsl-2018\", \"course_forum_url\": \"\", \"starts_at_ts\": 1546318800 }, { \"id\": 7, \"uuid\": \"837a1f8f-7f45-4b53-ae06-8e94ec39cc28\", \"title\": \"BITSAT 2019\", \"description_list\": [ \"Complete Coverage of Syllabus\", \"Live Videos by India's best Teachers\", \"381 Live Classes, 25 All India Tests\", \"Regular HW for enhanced results\" ], \"description_paragraph\": \"\", \"enrolled_students_count\": 31, \"duration\": \"Feb 2019 to Jul 2019\", \"educators\": [ { \"username\": \"Sameer Joshi\", \"institute\": \"IIT Delhi\", \"profile_image\": \"https://img.example/hl-assets/Teachers/JG_Image.jpg\", \"short_description\": \"Sameer Joshi is a graduate from IIT Delhi, and is an expert in Mathematics.\", \"long_description\": \"JEE AIR 23, IIT Bombay\\r\\nCEO & Co-Founder of Ola Cabs, a billion-dollar company\\r\\n2018 TIME Magazine 100 most influential people\", \"subject\": \"Mathematics\" } ], \"enrollment_status\": { \"is_current\": false, \"button_text\": \"Enroll\", \"enrolled\": false }, \"progress\": 100, \"starts_at\": \"February 01\", \"slug\": \"free-lecture-classes-bitsat-2019\", \"course_forum_url\": \"\", \"starts_at_ts\": 1548982800 } ]}", CourseData::class.java)
        // Gson sets CourseData.data by reflection, so Kotlin's non-null type is never checked on
        // the way in. The literal must keep its data key for this to return a list.
        return courseData.data
    }


    /**
     * Parses eight study levels, each with its own exam list. Several levels repeat the same exam
     * ids and names, so an exam id is unique only within one level. The selected ids, exam 17 and
     * level 1, point at the first level and that level's first exam. This gives a screen a
     * preselection to show when it opens.
     */
    fun getExamsFilterModel(): ExamsFilterModel {
        // Level and exam ids are quoted strings, while the two selected ids are bare numbers. Gson
        // reads a bare number into a String field and a quoted numeric string into an int field,
        // so the literal parses whichever of these types the model declares. The text is parsed on
        // every call, never ahead of time.
        val examFilter: ExamsFilterModel = mGson.fromJson("{ \"study_levels\": [ { \"id\": \"1\", \"name\": \"XII\", \"handle\": \"12\", \"exams\": [ { \"id\": \"17\", \"name\": \"Engineering Entrance and Boards\" }, { \"id\": \"19\", \"name\": \"Medical Entrance and Boards\" } ] }, { \"id\": \"2\", \"name\": \"XI\", \"handle\": \"11\", \"exams\": [ { \"id\": \"17\", \"name\": \"Engineering Entrance and Boards\" }, { \"id\": \"19\", \"name\": \"Medical Entrance and Boards\" } ] }, { \"id\": \"3\", \"name\": \"X\", \"handle\": \"10\", \"exams\": [ { \"id\": \"15\", \"name\": \"School/Board Exams (Class 8 and 9)\" }, { \"id\": \"21\", \"name\": \"JEE Foundation\" }, { \"id\": \"36\", \"name\": \"Class 10 - CBSE Board\" }, { \"id\": \"37\", \"name\": \"Class 10 - ICSE Board\" }, { \"id\": \"38\", \"name\": \"Class 10 - State Boards\" }, { \"id\": \"39\", \"name\": \"Class 9 - CBSE Board\" }, { \"id\": \"41\", \"name\": \"Class 9 - ICSE Board\" }, { \"id\": \"42\", \"name\": \"Class 8 - CBSE Board\" }, { \"id\": \"44\", \"name\": \"Class 8 - ICSE Board\" } ] }, { \"id\": \"22\", \"name\": \"SSC and Railways\", \"handle\": \"ssc-and-railways\", \"exams\": [ { \"id\": \"17\", \"name\": \"Engineering Entrance and Boards\" }, { \"id\": \"19\", \"name\": \"Medical Entrance and Boards\" } ] }, { \"id\": \"23\", \"name\": \"Other Govt. Exams\", \"handle\": \"govt-entrance-exams\", \"exams\": [ { \"id\": \"47\", \"name\": \"MP Patwari\" } ] }, { \"id\": \"14\", \"name\": \"Banking & Insurance\", \"handle\": \"banking-insurance\", \"exams\": [ { \"id\": \"45\", \"name\": \"IBPS Bank PO/MT Preliminary Exam\" }, { \"id\": \"46\", \"name\": \"IBPS Bank PO/MT Main Exam\" } ] }, { \"id\": \"4\", \"name\": \"9\", \"handle\": \"9\", \"exams\": [ { \"id\": \"15\", \"name\": \"School/Board Exams (Class 8 and 9)\" }, { \"id\": \"21\", \"name\": \"JEE Foundation\" }, { \"id\": \"36\", \"name\": \"Class 10 - CBSE Board\" }, { \"id\": \"37\", \"name\": \"Class 10 - ICSE Board\" }, { \"id\": \"38\", \"name\": \"Class 10 - State Boards\" }, { \"id\": \"39\", \"name\": \"Class 9 - CBSE Board\" }, { \"id\": \"41\", \"name\": \"Class 9 - ICSE Board\" }, { \"id\": \"42\", \"name\": \"Class 8 - CBSE Board\" }, { \"id\": \"44\", \"name\": \"Class 8 - ICSE Board\" } ] }, { \"id\": \"5\", \"name\": \"8\", \"handle\": \"8\", \"exams\": [ { \"id\": \"15\", \"name\": \"School/Board Exams (Class 8 and 9)\" }, { \"id\": \"21\", \"name\": \"JEE Foundation\" }, { \"id\": \"36\", \"name\": \"Class 10 - CBSE Board\" }, { \"id\": \"37\", \"name\": \"Class 10 - ICSE Board\" }, { \"id\": \"38\", \"name\": \"Class 10 - State Boards\" }, { \"id\": \"39\", \"name\": \"Class 9 - CBSE Board\" }, { \"id\": \"41\", \"name\": \"Class 9 - ICSE Board\" }, { \"id\": \"42\", \"name\": \"Class 8 - CBSE Board\" }, { \"id\": \"44\", \"name\": \"Class 8 - ICSE Board\" } ] } ], \"selected_exam_id\": 17, \"selected_study_level_id\": 1 }", ExamsFilterModel::class.java)
        return examFilter
    }

    /**
     * Parses five action items inside a HomeListModel whose type is small_action_items, then
     * returns only the item list and drops the type. Each item pairs an action constant with a
     * deep link, an icon, a background and a name. Only the first item has a non-empty tag, so a
     * screen sees both the tagged and the untagged case.
     */
    fun getHomeActionBig(): ArrayList<HomeActionItemModel> {
        // The items sit under the JSON key dashboard_action_items_data and reach
        // homeActionItemModelList through the model's own field mapping. Gson ignores keys with no
        // matching field and leaves unmatched fields at their defaults. If that mapping and this
        // key ever drift apart, this returns an empty or null list instead of failing.
        val homeListModel = gson.fromJson("{ \"dashboard_action_items_data\": [ { \"action\": \"ACTION_DOUBT\", \"background\": \"https://picsum.photos/id/415/544/608\", \"deeplink\": \"hlnow://student/dashboard/doubts\", \"icon\": \"https://img.example/hl-assets/home-tab-icons/doubtxxxhdpi.png\", \"name\": \"Ask a Doubt\", \"tag\": \"Unlimited left\" }, { \"action\": \"ACTION_BOOKS\", \"background\": \"https://picsum.photos/id/315/544/608\", \"deeplink\": \"hlnow://student/dashboard/mybooks\", \"icon\": \"https://img.example/hl-assets/home-tab-icons/booksxxxhdpi.png\", \"name\": \"Explore Books\", \"tag\": \"\" }, { \"action\": \"ACTION_VIDEO\", \"background\": \"https://picsum.photos/id/5/544/608\", \"deeplink\": \"hlnow://student/dashboard/videos\", \"icon\": \"https://img.example/hl-assets/home-tab-icons/video.png\", \"name\": \"Join Courses\", \"tag\": \"\" }, { \"action\": \"ACTION_MYPACKS\", \"background\": \"https://picsum.photos/id/115/544/608\", \"deeplink\": \"hlnow://student/dashboard/my_packs\", \"icon\": \"https://img.example/hl-assets/home-tab-icons/mypacksxxxhdpi.png\", \"name\": \"My Library\", \"tag\": \"\" }, { \"action\": \"ACTION_TEST\", \"background\": \"https://picsum.photos/id/215/544/608\", \"deeplink\": \"hlnow://student/dashboard/test\", \"icon\": \"https://img.example/hl-assets/home-tab-icons/testxxxhdpi.png\", \"name\": \"Test\", \"tag\": \"\" } ], \"type\": \"small_action_items\" }", HomeListModel::class.java)
        return homeListModel.homeActionItemModelList
    }

    /**
     * Returns a new, empty list on every call, giving screens the zero-item case. The list is
     * never shared, so a caller that adds to it changes nothing another caller sees.
     */
    fun getHomeActionDummy(): ArrayList<HomeActionItemModel> {
        return ArrayList<HomeActionItemModel>()
    }

    /**
     * Parses a popular-books card holding eight books. Each book carries a numeric id and a string
     * product_id with the same digits. Every book has the same author_name and publisher_name.
     * Only four distinct cover URLs are spread across the eight books, so books are told apart by
     * id, product_id or name, not by cover.
     */
    fun getHomePopularBookCardData(): HomePopularBookCardData {
        // The concatenation only splits the literal across source lines. Gson sees one continuous
        // JSON text, so line breaks can be moved freely as long as every piece keeps its escaped
        // quotes.
        val bookCardData: HomePopularBookCardData = gson.fromJson("{ " +
                "\"books_data\": [ { " +
                "\"id\": 17, \"product_id\": \"17\", " +
                "\"name\": \"X CBSE: Biology\", " +
                "\"book_url\": \"https://uploads.example/question+packs/Originals/Integral-Calculus_buycover.png\", " +
                "\"publisher_name\": \"StudyHub Packs\", " +
                "\"author_name\": \"by #L\" }, { \"id\": 23, \"product_id\": \"23\", \"name\": \"IX CBSE: Biology\", \"book_url\": \"https://uploads.example/question+packs/differential_buycover.png\", \"publisher_name\": \"StudyHub Packs\", \"author_name\": \"by #L\" }, { \"id\": 25, \"product_id\": \"25\", \"name\": \"IX CBSE: Chemistry\", \"book_url\": \"https://img.example/hl-assets/BITSAT-Premium_buycover.png\", \"publisher_name\": \"StudyHub Packs\", \"author_name\": \"by #L\" }, { \"id\": 27, \"product_id\": \"27\", \"name\": \"IX ICSE: Biology\", \"book_url\": \"https://img.example/publishers/arihant/algebra_buycover.png\", \"publisher_name\": \"StudyHub Packs\", \"author_name\": \"by #L\" }, { \"id\": 28, \"product_id\": \"28\", \"name\": \"IX ICSE: Chemistry\", \"book_url\": \"https://uploads.example/question+packs/differential_buycover.png\", \"publisher_name\": \"StudyHub Packs\", \"author_name\": \"by #L\" }, { \"id\": 29, \"product_id\": \"29\", \"name\": \"IX ICSE: Physics\", \"book_url\": \"https://img.example/publishers/arihant/algebra_buycover.png\", \"publisher_name\": \"StudyHub Packs\", \"author_name\": \"by #L\" }, { \"id\": 33, \"product_id\": \"33\", \"name\": \"VIII CBSE: Chemistry\", \"book_url\": \"https://img.example/hl-assets/BITSAT-Premium_buycover.png\", \"publisher_name\": \"StudyHub Packs\", \"author_name\": \"by #L\" }, { \"id\": 34, \"product_id\": \"34\", \"name\": \"VIII CBSE: Physics\", \"book_url\": \"https://img.example/publishers/arihant/algebra_buycover.png\", \"publisher_name\": \"StudyHub Packs\", \"author_name\": \"by #L\" } ], \"deeplink\": \"\", \"subtitle\": \"Unlimited access to Practice & Tests from best-sellers\", \"title\": \"Explore popular books\", \"type\": \"popular_books\" }", HomePopularBookCardData::class.java)
        return bookCardData
    }

    /**
     * Returns four lecture cards in the order written: three past videos, then one past test. Each
     * card names its kind in type and keeps its payload under the matching key, video_past_data or
     * test_past_data. A parsed card therefore has data under only the key that fits its type. Only
     * the test card requires a passport and is locked, giving both lock states.
     */
    fun getLectureListModel(): ArrayList<CourseLectureListModel> {
        // Parsed through LecData for the same reason as CourseData: the wrapper's field gives Gson
        // the element type. Across the four cards, tags is null, null, an empty array and a
        // three-item array, so list rendering meets all three shapes. class_index is either a
        // quoted number or null. live_test_id is null on every card except the test card.
        val courseLectureListModel = gson.fromJson("{data: [ { \"video_past_data\": { \"lecture\": { \"requires_passport\": false, \"unlocked\": true, \"id\": 184, \"uuid\": \"dfc66faa-a1c2-4a9f-9645-82f59682fbec\", \"title\": \"A34\", \"description\": \"Video lecture on A34 from the JEE MathsMathematics syllabus for Complex Numbers. Watch 179 videos on Complex Numbers, 189 videos on MathsMathematics and 197 videos for JEE.\", \"lecture_status\": \"past\", \"status_text\": \"WATCH\", \"video_id\": \"5oNC5NSWngY\", \"starts_at\": 1550512800, \"ends_at\": 1550516400, \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\", \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", \"subject\": \"Biology\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018, Class None\", \"needs_focus\": false, \"start_countdown_from\": null, \"is_subscribed_for_notification\": null, \"homework_progress\": 0, \"lecture_type\": \"video\", \"card_type\": \"video_past\", \"live_test_id\": null, \"live_user_count\": 0, \"live_test_uuid\": null, \"starts_at_text\": \"18 Feb 11:30 PM\", \"class_index\": null, \"test_index\": null, \"total_view_count\": 3, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\", \"course_id\": 3, \"course_uuid\": \"df80b02c-73ef-4bd0-ab64-6f2ac5dcd94d\", \"educator_name\": \"by Tarun Bose\", \"course_slug\": \"free-lecture-classes-jee-2018\", \"tags\": null } }, \"needs_focus\": false, \"type\": \"video_past\" }, { \"video_past_data\": { \"lecture\": { \"requires_passport\": false, \"unlocked\": true, \"id\": 134, \"uuid\": \"146a019d-1bfc-4dbd-a758-c66af786829f\", \"title\": \"Lecture 26\", \"description\": \"Video lecture on Lecture 26 from the JEE MathsMathematics syllabus for Complex Numbers. Watch 179 videos on Complex Numbers, 189 videos on MathsMathematics and 197 videos for JEE.\", \"lecture_status\": \"past\", \"status_text\": \"WATCH\", \"video_id\": \"U3ZFjgdUm8c\", \"starts_at\": 1550775600, \"ends_at\": 1550865600, \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\", \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", \"subject\": \"Biology\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018, Class 13\", \"needs_focus\": false, \"start_countdown_from\": null, \"is_subscribed_for_notification\": null, \"homework_progress\": 0, \"lecture_type\": \"video\", \"card_type\": \"video_past\", \"live_test_id\": null, \"live_user_count\": 0, \"live_test_uuid\": null, \"starts_at_text\": \"22 Feb 12:30 AM\", \"class_index\": \"13\", \"test_index\": null, \"total_view_count\": 6, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\", \"course_id\": 3, \"course_uuid\": \"df80b02c-73ef-4bd0-ab64-6f2ac5dcd94d\", \"educator_name\": \"by Tarun Bose\", \"course_slug\": \"free-lecture-classes-jee-2018\", \"tags\": null } }, \"needs_focus\": false, \"type\": \"video_past\" }, { \"video_past_data\": { \"lecture\": { \"requires_passport\": false, \"unlocked\": true, \"id\": 139, \"uuid\": \"591f4cfc-52fd-449d-9c08-749733e9eaaa\", \"title\": \"lecture223\", \"description\": \"Video lecture on lecture223 from the JEE MathsMathematics syllabus for Complex Numbers. Watch 179 videos on Complex Numbers, 189 videos on MathsMathematics and 197 videos for JEE.\", \"lecture_status\": \"past\", \"status_text\": \"WATCH\", \"video_id\": \"EB4wFrpZQ_4\", \"starts_at\": 1553065200, \"ends_at\": 1553086800, \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Rohan Pillai\", \"institute\": \"IIT Madras\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Mohan.jpeg\", \"short_description\": \"Mohan is a graduate from college and is an expert in Mathematics.\", \"long_description\": \"Mohan is a graduate from college and is an expert in Mathematics. He loves to play cricket.\", \"subject\": \"Mathematics\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018, Class 3\", \"needs_focus\": false, \"start_countdown_from\": null, \"is_subscribed_for_notification\": null, \"homework_progress\": 0, \"lecture_type\": \"video\", \"card_type\": \"video_past\", \"live_test_id\": null, \"live_user_count\": 0, \"live_test_uuid\": null, \"starts_at_text\": \"20 Mar 12:30 PM\", \"class_index\": \"3\", \"test_index\": null, \"total_view_count\": 31, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\", \"course_id\": 3, \"course_uuid\": \"df80b02c-73ef-4bd0-ab64-6f2ac5dcd94d\", \"educator_name\": \"by Rohan Pillai\", \"course_slug\": \"free-lecture-classes-jee-2018\", \"tags\": [] } }, \"needs_focus\": false, \"type\": \"video_past\" }, { \"needs_focus\": false, \"type\": \"test_past\", \"test_past_data\": { \"lecture\": { \"requires_passport\": true, \"unlocked\": false, \"id\": 135, \"uuid\": \"87641a5c-6321-4927-8d89-a55e13771af8\", \"title\": \"Test 3\", \"description\": \"Video lecture on Test 3 from the JEE JEE Mock Subject syllabus for JEE Mock Topic. Watch 5 videos on JEE Mock Topic, 5 videos on JEE Mock Subject and 197 videos for JEE.\", \"lecture_status\": \"past\", \"status_text\": \"TAKE TEST\", \"video_id\": \"\", \"starts_at\": 1553680800, \"ends_at\": 1553720400, \"subject_name\": \"JEE Mock Subject\", \"topic_name\": \"JEE Mock Topic\", \"educator\": { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\", \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", \"subject\": \"Biology\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018, Test 3\", \"needs_focus\": false, \"start_countdown_from\": null, \"is_subscribed_for_notification\": null, \"homework_progress\": 0, \"lecture_type\": \"test\", \"card_type\": \"test_past\", \"live_test_id\": 27, \"live_user_count\": 389, \"live_test_uuid\": \"7dce25aefc484c5e95201ffeff6020ad\", \"starts_at_text\": \"27 Mar 03:30 PM\", \"class_index\": null, \"test_index\": 3, \"total_view_count\": 290, \"thumbnail\": \"https://img.example/hl-assets/01-PP_P/test-1-cover.png\", \"course_id\": 3, \"course_uuid\": \"df80b02c-73ef-4bd0-ab64-6f2ac5dcd94d\", \"educator_name\": \"by Tarun Bose\", \"course_slug\": \"free-lecture-classes-jee-2018\", \"tags\": [ \"Maths\", \"Tester\", \"JEE Main 2018\" ] } } } ]}", LecData::class.java)
        return courseLectureListModel.data
    }

    /**
     * Builds a passport model in code rather than from JSON. It sets a banner image, then adds
     * three benefit groups with ids bg1, bg2 and bg3 in that order. add is called directly on
     * benefitsGroups, so this relies on PassportModelV2's no-argument constructor creating that
     * collection as non-null.
     */
    fun getPassportData(): PassportModelV2 {
        val passportModelV2 = PassportModelV2()
        passportModelV2.bannerImage = "https://picsum.photos/600/345?image=0"
        passportModelV2.benefitsGroups.add(PassportBenefitGroup("bg1", "Passport benefits", "Get all instant Class Practice Packs, Live Tests with all-India ranking. on-demand videos, your Passport community badge and more."))
        passportModelV2.benefitsGroups.add(PassportBenefitGroup("bg2", "All books", "Read, practice questions and take tests from the best test preparation books from top publishers included in your passport platinum plan."))
        passportModelV2.benefitsGroups.add(PassportBenefitGroup("bg3", "Unlimited Doubts", "Clear all your doubts with top tutor 24/7 for subjects through our award-winning infinity product included in your passport platinum plan."))
        return passportModelV2
    }

    /**
     * Parses a popular-videos card of eight lectures. Unlike the cards from getLectureListModel,
     * these entries carry a duration and have no lecture status, lock flags or start and end
     * times, so they map to a different model. Durations range from 1800 to 32400, giving a screen
     * both short and long values to format.
     */
    fun getPopularVideoData(): HomePopularVideoData {
        // The last entry's duration has a fractional part. Gson accepts it only if the model's
        // duration field is a floating-point type, because Gson's integer readers throw a
        // JsonSyntaxException on a value that is not whole. Several descriptions are a single
        // letter, so very short text sits next to full sentences.
        val homePopularVideoData: HomePopularVideoData = gson.fromJson("{ \"lectures_data\": [ { \"id\": 257, \"uuid\": \"b9b46471-2d96-4692-acc9-e0132062a5d5\", \"title\": \"Lecture 2233\", \"description\": \"a\", \"subject_name\": \"Physics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Kiran\", \"institute\": \"IIT Delhi\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Neel.jpeg\", \"short_description\": \"Kiran is graduate from college. He is expert in physics.\", \"long_description\": \"Physics. With 20 years of experience in teaching students for various Entrance exams, Suresh has authored books across JEE Main, JEE Advanced, Medical Entrance and Karnataka CET for India\\\\u2019s top Publishers. He has authored many articles in popular magazines. Suresh likes to listen to light music during his spare time.\", \"subject\": \"Physics\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018 Class None\", \"duration\": 3600, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\" }, { \"id\": 52, \"uuid\": \"f7a9eeb7-6075-4a89-9e9a-ac90d8cad30a\", \"title\": \"Cubic Equations\", \"description\": \"This lecture covers in-depth concepts like Sum of Roots, Product of Roots and problem solving based on these concepts.\", \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Sameer Joshi\", \"institute\": \"IIT Delhi\", \"profile_image\": \"https://img.example/hl-assets/Teachers/JG_Image.jpg\", \"short_description\": \"Sameer Joshi is a graduate from IIT Delhi, and is an expert in Mathematics.\", \"long_description\": \"JEE AIR 23, IIT Bombay\\\\r\\\\nCEO & Co-Founder of Ola Cabs, a billion-dollar company\\\\r\\\\n2018 TIME Magazine 100 most influential people\", \"subject\": \"Mathematics\" }, \"lecture_info\": \"BITSAT 2019 Class 6\", \"duration\": 3600, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\" }, { \"id\": 283, \"uuid\": \"d666d57b-7ffc-4b1c-9052-a3ea3d36c440\", \"title\": \"Testing topic\", \"description\": \"a\", \"subject_name\": \"Physics\", \"topic_name\": \"Communication Systems\", \"educator\": { \"username\": \"Neel\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Neel.jpeg\", \"short_description\": \"Neel is expert in Chemistry. He is graduate from IIT Mumbai.\", \"long_description\": \"Chemistry. Dr. Prakash has been teaching for over 18 years for various Entrance Exams and has a PhD from NIMHANS. He has published several papers in the International Journal of Advanced Research. He is known for his rendition of Kishore Kumar songs.\", \"subject\": \"Chemistry\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018 Class 3\", \"duration\": 1800, \"thumbnail\": \"https://cdn.example/hl-assets/Physics.png\" }, { \"id\": 249, \"uuid\": \"7f1e0850-7cfa-4ef9-9ad5-f820962dcf21\", \"title\": \"D12\", \"description\": \"a\", \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\", \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", \"subject\": \"Biology\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018 Class None\", \"duration\": 3600, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\" }, { \"id\": 125, \"uuid\": \"08fe87ba-7237-47c4-9d2e-22af77c52dff\", \"title\": \"Test 5\", \"description\": \"t\", \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\", \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", \"subject\": \"Biology\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018 Class None\", \"duration\": 32400, \"thumbnail\": \"https://img.example/hl-assets/01-PP_P/test-1-cover.png\" }, { \"id\": 116, \"uuid\": \"7fd4a379-c83f-4a21-9164-3fc3cf9af48b\", \"title\": \"Lecture 88\", \"description\": \"test\", \"subject_name\": \"JEE Mock Subject\", \"topic_name\": \"JEE Mock Topic\", \"educator\": { \"username\": \"Meera\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Meera.jpg\", \"short_description\": \"Meera is expert in Mathematics.\", \"long_description\": \"Mathematics. Nisha started her career in Mathematics over 14 years ago, and has taught students preparing for various Entrance exams. Nisha loves creating & solving tricky math puzzles when she is not teaching. She also loves to watch movies and listen to songs in her spare time.\", \"subject\": \"Mathematics\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018 Class 3\", \"duration\": 18000, \"thumbnail\": \"https://img.example/hl-assets/01-PP_P/test-1-cover.png\" }, { \"id\": 120, \"uuid\": \"15da1f07-4697-43ff-afae-28b954a3eb1f\", \"title\": \"Lecture 12 Maty\", \"description\": \"test\", \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\", \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", \"subject\": \"Biology\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018 Class 1\", \"duration\": 7200, \"thumbnail\": \"https://img.example/hl-assets/01-PP_P/test-1-cover.png\" }, { \"id\": 66, \"uuid\": \"472a2575-ef8e-470e-a27f-e56031f34097\", \"title\": \"KCET Lecture 9\", \"description\": \"This lecture covers in-depth concepts like Sum of Roots, Product of Roots and problem solving based on these concepts.\", \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Rohan Pillai\", \"institute\": \"IIT Madras\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Mohan.jpeg\", \"short_description\": \"Mohan is a graduate from college and is an expert in Mathematics.\", \"long_description\": \"Mohan is a graduate from college and is an expert in Mathematics. He loves to play cricket.\", \"subject\": \"Mathematics\" }, \"lecture_info\": \"Target KCET 2018 Class 6\", \"duration\": 3600.00002, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\" } ], \"subtitle\": \"Watch live video classes by best teachers popular among the students\", \"title\": \"Watch Popular Videos\", \"type\": \"popular_videos\" }", HomePopularVideoData::class.java)
        return homePopularVideoData
    }

    /**
     * Parses a store response with four sections: store plans, publisher plans, filter data and a
     * passport offer. Both plan-type groups have empty plan_types lists, so the first tab has
     * groups with nothing inside them. The publisher section holds three books, each tagged with
     * product_type book.
     */
    fun getStoreResponseModel(): StoreResponseModel {
        // heading_text carries HTML-style bold tags as plain characters; Gson does not interpret
        // markup when parsing, and its HTML escaping applies only when writing JSON. In
        // filter_data, selected_study_level_id 14 and selected_plancategory_id 46 pick the banking
        // level and the second of its two categories, so the preselection is not the first item.
        // Category ids 45, 28 and 2 repeat under each of the three school levels, so category ids
        // are unique only within one level.
        val examsFilterModel: StoreResponseModel = mGson.fromJson("{ \"store_plans\": { \"plan_type_groups\": [ { \"description\": \"All cool infinity packs grouped nice and bright!\", \"name\": \"Infinity Packs\", " +
                "\"plan_types\": [] }, " +
                "{ \"description\": \"wow here we have atom packs\", " +
                "\"name\": \"Atom Packs\", \"plan_types\": [] } ], " +
                "\"card_bg_color\": \"#ffffff\", \"heading_text\": \"<B>Covers:</B>\", " +
                "\"tab_title\": \"DOUBT CLEARING\" }, " +
                "\"publisher_plans\": { " +
                "\"tab_title\": \"PUBLISHERS\", " +
                "\"no_content_text\": \"Plans from Publishers to be available soon!\", " +
                "\"books\": [ { \"name\": \"IBPS Bank PO/MT Pre. Exam 2019 PCG\", \"product_id\": \"66\", \"product_type\": \"book\", \"book_url\": \"https://img.example/hl-assets/ibps-po-mt-pre-eng-2019/ibpsbankpo-buycoverenglish.png\" }, { \"name\": \"IBPS Bank PO/MT Preliminary Exam (English)\", \"product_id\": \"47\", \"product_type\": \"book\", \"book_url\": \"https://uploads.example/assessments/ibpspo1_buycover.png\" }, { \"name\": \"IBPS Bank PO/MT Preliminary Exam (Hindi)\", \"product_id\": \"48\", \"product_type\": \"book\", \"book_url\": \"https://uploads.example/assessments/ibpspo1_buycover.png\" } ] }," +
                " \"filter_data\": { \"study_levels\": [ { \"id\": \"1\", \"name\": \"XII\", \"plancategories\": [ { \"id\": \"3\", \"name\": \"Engineering\" }, { \"id\": \"30\", \"name\": \"Medical\" } ] }, { \"id\": \"2\", \"name\": \"XI\", \"plancategories\": [ { \"id\": \"35\", \"name\": \"Engineering\" }, { \"id\": \"34\", \"name\": \"Medical\" } ] }, { \"id\": \"3\", \"name\": \"X\", \"plancategories\": [ { \"id\": \"45\", \"name\": \"State\" }, { \"id\": \"28\", \"name\": \"ICSE\" }, { \"id\": \"2\", \"name\": \"CBSE\" } ] }, { \"id\": \"4\", \"name\": \"9\", \"plancategories\": [ { \"id\": \"45\", \"name\": \"State\" }, { \"id\": \"28\", \"name\": \"ICSE\" }, { \"id\": \"2\", \"name\": \"CBSE\" } ] }, { \"id\": \"5\", \"name\": \"8\", \"plancategories\": [ { \"id\": \"45\", \"name\": \"State\" }, { \"id\": \"28\", \"name\": \"ICSE\" }, { \"id\": \"2\", \"name\": \"CBSE\" } ] }, { \"id\": \"14\", \"name\": \"Banking & Insurance\", \"plancategories\": [ { \"id\": \"47\", \"name\": \"IBPS Main\" }, { \"id\": \"46\", \"name\": \"IBPS Prelims\" } ] }, { \"id\": \"22\", \"name\": \"SSC and Railways\", \"plancategories\": [ { \"id\": \"3\", \"name\": \"Engineering\" }, { \"id\": \"34\", \"name\": \"Medical\" } ] }, { \"id\": \"23\", \"name\": \"Other Govt. Exams\", \"plancategories\": [ { \"id\": \"49\", \"name\": \"\" } ] } ], \"selected_study_level_id\": \"14\", \"selected_plancategory_id\": \"46\" }," +
                " \"passport\": { \"id\": 949, " +
                "\"description\": \"Get unlimited access to everything - 24/7 doubt-solving with tutors, high-quality practice & tests with solutions from books by India's leading publishers, courses with daily live classes by great teachers, practice and all mock tests - in one subscription.\", \"features\": [ { \"right_icon_url\": \"https://img.example/hl-assets/Passport/DoubtsInstantlyhdpi.png\", \"description\": \"Get 10 instant sessions every month with top-tutors to get your doubts solved \", \"left_icon_url\": \"https://img.example/hl-assets/Passport/DoubtsInstantlyhdpi.png\", \"description_details\": [ \"Get 10 instant sessions every month with top-tutors to get your doubts solved \" ], \"title\": \"Clear doubts instantly\" }, { \"right_icon_url\": \"https://img.example/hl-assets/Passport/UnlimitedDoubtshdpi.png\", \"description\": \"Clear unlimited doubts with a 5-minute wait-time beyond the 10 instant sessions\", \"left_icon_url\": \"https://img.example/hl-assets/Passport/UnlimitedDoubtshdpi.png\", \"description_details\": [ \"Clear unlimited doubts with a 5-minute wait-time beyond the 10 instant sessions\" ], \"title\": \"Unlimited doubts\" }, { \"right_icon_url\": \"https://img.example/hl-assets/Passport/Works247hdpi.png\", \"description\": \"3 am or 12 noon - our tutors are available round the clock\", \"left_icon_url\": \"https://img.example/hl-assets/Passport/Works247hdpi.png\", \"description_details\": [ \"3 am or 12 noon - our tutors are available round the clock\" ], \"title\": \"Works 24/7\" }, { \"right_icon_url\": \"https://img.example/hl-assets/Passport/TopTutorshdpi.png\", \"description\": \"The majority of our tutors are from the IITs, NITs and BITS\", \"left_icon_url\": \"https://img.example/hl-assets/Passport/TopTutorshdpi.png\", \"description_details\": [ \"The majority of our tutors are from the IITs, NITs and BITS\" ], \"title\": \"Tutors from top institutions\" } ], \"amount_text\": \"₹ 17999\", \"validity\": \"Valid till: May 31, 2020\", \"base_price\": \"17999\", \"product_id\": \"949\", \"product_name\": \"Passport\", \"product_type\": \"passport_category\", \"product_type_name\": \"passport_category\", \"amount\": \"17999\", \"button_text\": \"BUY FOR JUST ₹17999\", \"detail_banner_url\": \"https://img.example/hl-assets/Passport/passportv2-bluexxhdpi.png\", \"checkout_banner_url\": \"https://img.example/hl-assets/Passport/logo-pp-yellow-fullxxhdpi.png\", \"store_banner_url\": \"https://img.example/hl-assets/Passport/jointheclibxxxhdpi.png\", \"navbar_banner_url\": \"https://img.example/hl-assets/Passport/logo-pp-blue-shortxhdpi.png\", \"expires_at_epoch\": 1590969599 } }", StoreResponseModel::class.java)
        // The passport block lists four features. Each feature repeats its description as a
        // one-item description_details array, and its left and right icon URLs are equal. The
        // returned model keeps only the keys its fields map. Every other key is dropped without an
        // error.
        return examsFilterModel
    }


    /**
     * Builds three study levels in code, Class 8, Class 9 and Banking & Insurance, in that order.
     * Each level gets three exam entries through setPlanCategoriesArrayList. The list is new on
     * every call and keeps the order of the blocks below.
     */
    fun getStudyLevelList(): ArrayList<StudyLevel> {
        val studyLevelList = ArrayList<StudyLevel>()
        val studyLevel8 = StudyLevel("5", "Class 8")
        // arrayListOf gives each level its own new list. Levels therefore never share an exam
        // list, and changing one level's exams leaves the others unchanged.
        studyLevel8.setPlanCategoriesArrayList(arrayListOf<ExamModel>(
                ExamModel("8", "Class 8th CBSC"),
                ExamModel("8", "Class 8th ICSC"),
                ExamModel("8", "Class 8th State")
        ))
        studyLevelList.add(studyLevel8)

        val studyLevel9 = StudyLevel("5", "Class 9")
        studyLevel9.setPlanCategoriesArrayList(arrayListOf<ExamModel>(
                ExamModel("9", "Class 9th CBSC"),
                ExamModel("8", "Class 9th ICSC"),
                ExamModel("8", "Class 9th State")
        ))
        studyLevelList.add(studyLevel9)

        val studyLevelbI = StudyLevel("5", "Banking & Insurance")
        studyLevelbI.setPlanCategoriesArrayList(arrayListOf<ExamModel>(
                ExamModel("8", "Staff selection commission"),
                ExamModel("8", "Ait Force Common Admission Test(AFCAT)"),
                ExamModel("8", "IBPS Clerk (Main)")
        ))
        studyLevelList.add(studyLevelbI)
        return studyLevelList
    }

    /**
     * Builds four video lectures that differ only in homeworkProgress. Title, subject and
     * description are the same on each, so a list built from them shows four alike rows with
     * different progress values. Only these four properties are set, so every other property keeps
     * whatever default VideoLectureModelV2's no-argument constructor gives it.
     */
    fun getVideoListDummy(): ArrayList<VideoLectureModelV2> {
        val videolecture = ArrayList<VideoLectureModelV2>()
        val lecture1 = VideoLectureModelV2()
        lecture1.title = "Dimentional Analysis"
        lecture1.subjectName = "Physics"
        // nextInt(100) returns a whole number from 0 to 99, so the value never reaches 100. A new
        // Random is created for each lecture, and values differ from call to call, so nothing that
        // checks exact progress numbers can rely on them.
        lecture1.homeworkProgress = Random().nextInt(100)
        lecture1.description = "By Kiran"
        videolecture.add(lecture1)
        val lecture2 = VideoLectureModelV2()
        lecture2.title = "Dimentional Analysis"
        lecture2.subjectName = "Physics"
        lecture2.homeworkProgress = Random().nextInt(100)
        lecture2.description = "By Kiran"
        videolecture.add(lecture2)
        val lecture3 = VideoLectureModelV2()
        lecture3.title = "Dimentional Analysis"
        lecture3.subjectName = "Physics"
        lecture3.homeworkProgress = Random().nextInt(100)
        lecture3.description = "By Kiran"
        videolecture.add(lecture3)
        val lecture4 = VideoLectureModelV2()
        lecture4.title = "Dimentional Analysis"
        lecture4.subjectName = "Physics"
        lecture4.homeworkProgress = Random().nextInt(100)
        lecture4.description = "By Kiran"
        videolecture.add(lecture4)

        // The list is returned in insertion order, lecture1 first. Each call returns a new list
        // with new random progress values.
        return videolecture


    }


    /**
     * Parses one video section whose paging fields are total_count 168, per 10 and page 0, yet it
     * lists only three videos. The counts therefore describe a larger set than the list returned.
     * The three videos come from three different courses. The third has a null description and
     * null tags, while the first two have text and an empty tags array, covering the null, empty
     * and filled cases.
     */
    fun getVideoSectionData(): VideoSectionModel {
        // Each video is a full lecture record with the same keys as the lecture objects inside
        // getLectureListModel's cards. Here, though, the records sit directly in the videos array,
        // with no card type or wrapper key around them.
        val videoSectionModel = gson.fromJson("{ \"total_count\": 168, \"per\": 10, \"heading\": \"StudyHub Videos\", \"type\": \"videos\", \"redirection_text\": \"\", \"page\": 0, \"videos\": [ { \"requires_passport\": false, \"unlocked\": true, \"id\": 52, \"uuid\": \"f7a9eeb7-6075-4a89-9e9a-ac90d8cad30a\", \"title\": \"Cubic Equations\", \"description\": \"Video lecture on Cubic Equations from the JEE MathsMathematics syllabus for Complex Numbers. Watch 179 videos on Complex Numbers, 189 videos on MathsMathematics and 197 videos for JEE.\", \"lecture_status\": \"past\", \"status_text\": \"WATCH\", \"video_id\": \"uLqvzrJzCmI\", \"starts_at\": 1556582400, \"ends_at\": 1556586000, \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Sameer Joshi\", \"institute\": \"IIT Delhi\", \"profile_image\": \"https://img.example/hl-assets/Teachers/JG_Image.jpg\", \"short_description\": \"Sameer Joshi is a graduate from IIT Delhi, and is an expert in Mathematics.\", \"long_description\": \"JEE AIR 23, IIT Bombay\\r\\nCEO & Co-Founder of Ola Cabs, a billion-dollar company\\r\\n2018 TIME Magazine 100 most influential people\", \"subject\": \"Mathematics\" }, \"lecture_info\": \"BITSAT 2019, Class 6\", \"needs_focus\": false, \"start_countdown_from\": null, \"is_subscribed_for_notification\": null, \"homework_progress\": 0, \"lecture_type\": \"video\", \"card_type\": \"video_past\", \"live_test_id\": null, \"live_user_count\": 0, \"live_test_uuid\": null, \"starts_at_text\": \"30 Apr 05:30 AM\", \"class_index\": \"6\", \"test_index\": null, \"total_view_count\": 0, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\", \"course_id\": 7, \"course_uuid\": \"837a1f8f-7f45-4b53-ae06-8e94ec39cc28\", \"educator_name\": \"by Sameer Joshi\", \"course_slug\": \"free-lecture-classes-bitsat-2019\", \"tags\": [] }, { \"requires_passport\": false, \"unlocked\": true, \"id\": 199, \"uuid\": \"6fc992fc-895f-4e7c-9e05-7f7e4239dfb3\", \"title\": \"Video Testing 1\", \"description\": \"Video lecture on Video Testing 1 from the JEE MathsMathematics syllabus for Complex Numbers. Watch 179 videos on Complex Numbers, 189 videos on MathsMathematics and 197 videos for JEE.\", \"lecture_status\": \"past\", \"status_text\": \"WATCH\", \"video_id\": \"FDnipG6N-Do\", \"starts_at\": 1555935360, \"ends_at\": 1555935480, \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\", \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", \"subject\": \"Biology\" }, \"lecture_info\": \"Target #L Aptitude JEE 2018, Class 1\", \"needs_focus\": false, \"start_countdown_from\": null, \"is_subscribed_for_notification\": null, \"homework_progress\": 0, \"lecture_type\": \"video\", \"card_type\": \"video_past\", \"live_test_id\": null, \"live_user_count\": 21, \"live_test_uuid\": null, \"starts_at_text\": \"22 Apr 05:46 PM\", \"class_index\": \"1\", \"test_index\": null, \"total_view_count\": 23, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\", \"course_id\": 3, \"course_uuid\": \"df80b02c-73ef-4bd0-ab64-6f2ac5dcd94d\", \"educator_name\": \"by Tarun Bose\", \"course_slug\": \"free-lecture-classes-jee-2018\", \"tags\": [] }, { \"requires_passport\": false, \"unlocked\": true, \"id\": 225, \"uuid\": \"e4e75139-81a7-4a22-a4c7-c166b5ea266c\", \"title\": \"S14\", \"description\": null, \"lecture_status\": \"past\", \"status_text\": \"WATCH\", \"video_id\": \"AqvXYPCGbH8\", \"starts_at\": 1554105600, \"ends_at\": 1554109200, \"subject_name\": \"MathsMathematics\", \"topic_name\": \"Complex Numbers\", \"educator\": { \"username\": \"Tarun Bose\", \"institute\": \"IIT Mumbai\", \"profile_image\": \"https://img.example/hl-assets/Teachers/Deepa.jpeg\", \"short_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years.\", \"long_description\": \"Dr. Deepa Rao has been guiding countless students to success for various Medical Entrance exams for the last 22 years. Biology. Dr Deepa R. has been guiding countless students to success for various Entrance Exams for the last 22 years. doctorate from CSIR-CFTRI, Mysore and MSc Gold medallist, he has a keen interest in General Studies and teaches for UPSC/SSC too! He used to represent his university and college teams in Football and Kho-Kho.\", \"subject\": \"Biology\" }, \"lecture_info\": \"Class 8-10 Course, Class 3\", \"needs_focus\": false, \"start_countdown_from\": null, \"is_subscribed_for_notification\": null, \"homework_progress\": 0, \"lecture_type\": \"video\", \"card_type\": \"video_past\", \"live_test_id\": null, \"live_user_count\": 0, \"live_test_uuid\": null, \"starts_at_text\": \"01 Apr 01:30 PM\", \"class_index\": \"3\", \"test_index\": null, \"total_view_count\": 0, \"thumbnail\": \"https://cdn.example/hl-assets/01-PP_P/logo.png\", \"course_id\": 11, \"course_uuid\": \"eaf05c4a-b459-4a70-8ce8-26bb6ace8847\", \"educator_name\": \"by Tarun Bose\", \"course_slug\": \"class-8-10\", \"tags\": null } ] }", VideoSectionModel::class.java)
        return videoSectionModel
    }

    /**
     * Returns two sections built in code, each with a heading and four videos from
     * getVideoListDummy. That getter is called once per section, so each section gets its own list
     * and its own random progress values. The two sections share no list instance, and changing
     * one leaves the other unchanged.
     */
    fun getVideoSectionListDummy(): ArrayList<VideoSectionModel> {
        var videoSectionList: ArrayList<VideoSectionModel> = ArrayList<VideoSectionModel>()
        // apply sets properties on the new section and returns that same section. The configured
        // object goes straight into the list without a temporary variable.
        videoSectionList.add(VideoSectionModel().apply {
            heading = "Continue Reading"
            videoModel = getVideoListDummy()
        })
        videoSectionList.add(VideoSectionModel().apply {
            heading = "StudyHub Video"
            videoModel = getVideoListDummy()
        })
        return videoSectionList
    }

    /**
     * Mirrors the top-level object parsed in getLectureListModel. Its single property, data, is
     * declared as ArrayList<CourseLectureListModel>, and Gson reads that generic field type to
     * build each element as a CourseLectureListModel rather than a generic map. The class has no
     * no-argument constructor, so Gson creates it without running a constructor, and data is set
     * only when the key is present.
     */
    data class LecData(var data: ArrayList<CourseLectureListModel>)

    /**
     * Same pattern for getCourseListModel. The declared element type of data tells Gson to build
     * CourseModel objects, which passing a plain ArrayList class to fromJson could not express.
     */
    data class CourseData(var data: ArrayList<CourseModel>)

}
