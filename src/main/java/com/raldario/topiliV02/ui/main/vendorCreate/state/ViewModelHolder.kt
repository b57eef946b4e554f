package com.raldario.topiliV02.ui.main.vendorCreate.state

typealias ViewModelHolder = com.raldario.topiliV02.ui.main.vendorCreate.state.factory.VendorViewModelFactory

typealias VendorViewModelFactory = com.raldario.topiliV02.ui.main.vendorCreate.state.factory.VendorViewModelFactory
