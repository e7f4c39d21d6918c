/*
 * Binds MainRepository to one MainRepositoryImpl built from the "main" service and another
 * resolved dependency.
 */
package com.cyrafen.retrofm.locator

import com.cyrafen.retrofm.data.repository_impl.MainRepositoryImpl
import com.cyrafen.retrofm.domen.repository.MainRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val repositoryModule = module {

    single<MainRepository> {
        // This qualifier must match NetworkModule's, or resolution fails.
        MainRepositoryImpl(get(named("main")), get())
    }
}
