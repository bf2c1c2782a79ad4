/*
 * Pages posts through OffsetPagingSource: every load calls getPosts with the same caller-supplied
 * header map and passes each wrapped result, success or error, to the listener.
 */
package app.pmlintranet.android.ui.adapters

import app.pmlintranet.android.network.response.GetAllPagesResponseList

import callbacks.ResultListener
import paging.OffsetPagingSource
import repository.Repository

class PostPagingSource(repository : Repository, headers : Map<String, String>, listener : ResultListener) :
    OffsetPagingSource<GetAllPagesResponseList>({ offset, count -> repository.getPosts(headers, offset, count) }, listener::onResult)
