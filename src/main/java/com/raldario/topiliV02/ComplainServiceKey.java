/*
 * Bound-type key for the report binding, carrying ComplainRepository.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.complain.ComplainRepository;

import org.kodein.di.TypeReference;

public final class ComplainServiceKey extends TypeReference<ComplainRepository> {}
