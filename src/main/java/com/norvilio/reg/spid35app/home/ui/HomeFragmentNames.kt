package com.norvilio.reg.spid35app.home.ui

/*
 * The home's showcase and shortcut callbacks under the names HomeFragment gives them; the classes
 * are the fragment's callback objects of this package.
 */
typealias ProductAddListener = SeeMoreProductReference
typealias ProductRemoveListener = ShowcaseSeeProductReference
typealias ProductIncrementListener = SimilarProductsReference
typealias ProductDecrementListener = ShowcaseAddProductReference
typealias ProductFavoriteListener = ShowcaseRemoveProductReference
typealias ProductCheckoutListener = ProductQuantityReference
typealias ProductCarouselCallback = CollectionPositionHandler
typealias BodyItemCallback = ContentItemClickListener
