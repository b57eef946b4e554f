/*
 * Created-type key for the ComplainRepositoryImpl that ReportProvider builds in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.complain.implementation.ComplainRepositoryImpl;

import org.kodein.di.TypeReference;

public final class ComplainRepositoryImplKey extends TypeReference<ComplainRepositoryImpl> {}
