/*
 * Binds a fixed position, so a (title, link) callback adds that link through the view model.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.presentation.detail.DetailViewModel

class AddLink(private val viewModel: DetailViewModel, private val position: Int) :
    Function2<String, String, Unit> {
    override fun invoke(title: String, link: String) {
        viewModel.addLink(position, title, link)
    }
}
