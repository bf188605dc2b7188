/*
 * Turns a streamed print-status feed for one receipt into a flow of PrintStateDetails snapshots.
 * printingStatusFlow keeps the current state and passes updatePrintingStatus a callback that
 * applies a state transform and emits the result. updatePrintingStatus collects the stream under
 * exponentialBackOff and feeds each event through that callback. When retrying ends in failure, it
 * marks the state as Failed.
 */
package com.belrono.unifiedepossdk.poslink.internal.printing

import com.github.michaelbull.result.coroutines.runSuspendCatching
import com.github.michaelbull.result.getError
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onFailure
import com.belrono.unifiedepossdk.PrintStateDetails
import com.belrono.unifiedepossdk.poslink.internal.commons.exponentialBackOff
import com.belrono.unifiedepossdk.poslink.internal.network.PosLinkApi
import com.belrono.unifiedepossdk.poslink.internal.network.RequestFailure
import com.belrono.unifiedepossdk.poslink.internal.network.toRequestFailure

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SsePrintingStatusChangeUpdater(private val posLinkApi: PosLinkApi) :
  PrintingStatusChangeUpdater {

  override fun printingStatusFlow(
    initialState: PrintStateDetails,
    receiptId: String,
  ): Flow<PrintStateDetails> = flow {
    var currentState = initialState
    // Serialises the read, transform, write and emit steps so that overlapping update calls cannot
    // drop a transform or emit out of order.
    val updateMutex = Mutex()

    updatePrintingStatus(
      update = { updateFunction ->
        updateMutex.withLock {
          // Each transform starts from the state left by the previous one, so updates from
          // successive events build on each other.
          val newState = updateFunction(currentState)
          currentState = newState
          emit(newState)
        }
      },
      receiptId = receiptId,
    )
  }

  suspend fun updatePrintingStatus(
    update: suspend (updateFunction: (PrintStateDetails) -> PrintStateDetails) -> Unit,
    receiptId: String,
  ) {
    exponentialBackOff(
      maxRetries = Long.MAX_VALUE,
      maxBackoff = 2.seconds,
      // Keeps retrying only while the stream fails with a network error
      breakingCondition = { it.getError() != RequestFailure.NetworkError },
    ) { attempt ->
      runSuspendCatching {
        // The stream is collected until it ends or throws. A thrown error is mapped to a
        // RequestFailure, and that value decides whether another attempt follows.
        posLinkApi.printStatusStream(receiptId).collect { printStatusEvent ->
          update { state -> state.updateState(printStatusEvent) }
        }
      }
        .mapError { error -> error.toRequestFailure() }
        .onFailure { requestFailure ->
          if (requestFailure == RequestFailure.NetworkError) {
            // Shows the dropped connection on the emitted state before the next attempt, while
            // status stays unchanged.
            update { state -> state.copy(printFailure = PrintStateDetails.PrintFailure.NetworkError) }
          }
        }
    }
      .onFailure { error ->
        update { currentState ->
          currentState.copy(
            status = PrintStateDetails.PrintStatus.Failed,
            printFailure =
              when (error) {
                is RequestFailure.NetworkError -> PrintStateDetails.PrintFailure.NetworkError
                is RequestFailure.UnexpectedServerError -> PrintStateDetails.PrintFailure.Other
                is RequestFailure.AuthRequired -> PrintStateDetails.PrintFailure.Other
              },
            errorMessage = (error as? RequestFailure.UnexpectedServerError)?.message,
          )
        }
      }
  }
}
