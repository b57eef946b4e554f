package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.complain.contract.ComplainService;

import o.a.a.d0;

/**
 * Bound type of the binding whose provider is ReportProvider.
 */
public final class ComplainServiceKey extends d0<ComplainService> {}
