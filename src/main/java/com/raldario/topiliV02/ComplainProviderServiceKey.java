/*
 * Type key ComplainViewModelProvider uses to reach the ComplainRepository binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.complain.ComplainRepository;

import org.kodein.di.TypeReference;

public final class ComplainProviderServiceKey extends TypeReference<ComplainRepository> {
}
