/*
 * Lazily creates one shared TestHelper in the companion object and returns it from init().
 */
package com.jw.iworker.module.mes.ui.query.helper

class TestHelper {

    private constructor()

    fun init(): TestHelper {
        return getHelper()
    }

    companion object {

        private var helper: TestHelper? = null

        private fun getHelper(): TestHelper {
            // Only the first call creates an instance; later calls return the stored one.
            if (helper == null) {
                helper = TestHelper()
            }
            return helper!!
        }

    }
}
