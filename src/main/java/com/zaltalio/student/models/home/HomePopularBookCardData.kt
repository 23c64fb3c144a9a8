/*
 * Popular-books card for the home screen: Gson fills its heading, deeplink and link text from
 * JSON, with the books under books_data.
 */
package com.zaltalio.student.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaltalio.student.models.book.BookModel
import kotlinx.android.parcel.Parcelize

/**
 * booksDataList defaults to null, so readers should expect no list.
 */
@Parcelize
data class HomePopularBookCardData(
    @SerializedName("title")
    var title: String?,
    @SerializedName("subtitle")
    var subtitle: String?,
    @SerializedName("deeplink")
    var deeplink: String?,
    @SerializedName("view_more_text")
    var viewMoreText: String?,
    @SerializedName("books_data")
    var booksDataList: ArrayList<BookModel>? = null
): Parcelable
