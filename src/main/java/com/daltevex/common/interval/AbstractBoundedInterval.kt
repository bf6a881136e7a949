/*
 * Keeps a list of bounded-interval listeners, some of them wrapped so the listener is held only by
 * a weak reference. Subclasses call notifyBoundedIntervalChanged to pass an event to each entry in
 * turn. A weak wrapper whose listener has been collected removes itself from the list when the
 * next event reaches it.
 */
package com.daltevex.common.interval

import com.daltevex.common.collection.CollectionFactory
import com.daltevex.common.collection.WeakReference

abstract class AbstractBoundedInterval : AbstractMutableInterval(), BoundedInterval {
  override fun isFullRange(): Boolean {
    // The interval counts as full range when the extent equals the distance between the bounds,
    // for example min 2, max 10 and extent 8, compared with exact Double equality.
    return extent == Math.abs(maximum - minimum)
  }

  override fun addBoundedIntervalListener(listener: BoundedIntervalListener) {
    listeners.add(listener)
  }

  override fun addWeakBoundedIntervalListener(listener: BoundedIntervalListener) {
    val weakListener = WeakBoundedIntervalListener(listener)
    listeners.add(weakListener)
  }

  override fun removeBoundedIntervalListener(listener: BoundedIntervalListener) {
    // Wrapper instances are removed by identity, which is how a wrapper whose referent is gone
    // drops itself.
    if (listener is WeakBoundedIntervalListener) {
      listeners.remove(listener)
    } else {
      var toRemove: BoundedIntervalListener? = null
      // Unwraps weak entries, so a listener added either way is removed by passing the original;
      // if it occurs twice, only the last match goes.
      for (intervalListener in listeners) {
        val comparable = if (intervalListener is WeakBoundedIntervalListener) intervalListener.getReference() else intervalListener
        if (listener == comparable) {
          toRemove = intervalListener
        }
      }
      if (toRemove != null) {
        listeners.remove(toRemove)
      }
    }
  }

  override fun removeBoundedIntervalListeners() {
    listeners.clear()
  }

  private val listeners: MutableList<BoundedIntervalListener> = CollectionFactory.copyOnWriteArrayList()

  protected fun notifyBoundedIntervalChanged(event: BoundedIntervalEvent) {
    for (listener in listeners) {
      listener.boundedIntervalChanged(event)
    }
  }

  private inner class WeakBoundedIntervalListener(listener: BoundedIntervalListener) : BoundedIntervalListener {
    private val ref: WeakReference<BoundedIntervalListener>

    override fun boundedIntervalChanged(event: BoundedIntervalEvent) {
      val l = getReference()
      // Once the referent has been collected, the event is dropped and the wrapper unregisters
      // itself.
      if (l != null) l.boundedIntervalChanged(event) else removeBoundedIntervalListener(this)
    }

    fun getReference(): BoundedIntervalListener? {
      return ref.get()
    }

    override fun toString(): String {
      val l = getReference()
      return if (l != null) "Weak[$l]" else "${this::class}@${hashCode()}"
    }

    init {
      this.ref = WeakReference<BoundedIntervalListener>(listener)
    }
  }
}
