/*
 * Pages tags through OffsetPagingSource with a fixed header map, passing each load's wrapped
 * result to the listener and also showing a short toast when the load fails.
 */
package app.pmlintranet.android.ui.adapters

import android.content.Context
import android.widget.Toast

import app.pmlintranet.android.network.response.Tags

import callbacks.ResultListener
import network.ApiResult
import paging.OffsetPagingSource
import repository.Repository

class TagspagingSource(repository : Repository, headers : Map<String, String>, listener : ResultListener, context : Context) :
    OffsetPagingSource<Tags>({ offset, count -> repository.getTags(headers, offset, count) }, {
        listener.onResult(it)
        // The listener always hears the result first; only an Error adds the toast, whose text may
        // be null.
        if (it is ApiResult.Error) Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
    })
