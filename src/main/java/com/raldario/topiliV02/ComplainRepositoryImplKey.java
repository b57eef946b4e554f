package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.complain.implementation.ComplainRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of that binding, built by ReportProvider.
 */
public final class ComplainRepositoryImplKey extends d0<ComplainRepositoryImpl> {}
