/*
 * Provides view helpers and static walks over d1.l_2 nodes. setVisibilityFlags looks up View's
 * private mViewFlags field by reflection on first use, caches it in the companion, and then
 * rewrites flag bits directly. The companion helpers follow the L, N, K, V and T members of
 * d1.l_2, choosing by M.h() or by the ordinal of M. They flatten a list, follow a chain of N or K
 * links, or read layout state. callUndeliveredHandler runs a handler and folds any throwable into
 * an accumulated dk.b0_2.
 */
package app.view.compat

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.util.Log
import android.view.View
import java.lang.reflect.Field
import gk.m_2
import mb.aa0
import mb.ni0
import mb.tq0
import mb.uj0
import rb.fa_2
import app.measurement.j0

open class ViewUtilsBase : m_2, ni0, tq0, j0 {
    /**
     * Each call reads fa_2.K.a_8() afresh and returns its B() result.
     */
    override fun a_8(): Any {
        return fa_2.K.a_8().B()
    }

    override fun e(value: Any?) {
        (value as ma.p_2).L1()
    }

    /**
     * Ignores its argument and always returns an empty list; c below likewise accepts its
     * arguments and stores nothing.
     */
    override fun b(url: gk.v_2): List<Any?>? {
        return emptyList()
    }

    override fun c(
        url: gk.v_2,
        list: List<Any?>?
    ) {
    }

    open fun clearViewState(view: View) {
        throw NullPointerException()
    }

    open fun getViewAlpha(view: View): Float {
        throw NullPointerException()
    }

    open fun saveViewState(view: View) {
        throw NullPointerException()
    }

    open fun setViewBounds(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        throw NullPointerException()
    }

    open fun setViewAlpha(view: View?, alpha: Float) {
        throw NullPointerException()
    }

    @SuppressLint("DiscouragedPrivateApi")
    open fun setVisibilityFlags(view: View, visibility: Int) {
        // The lookup runs at most once: viewFlagsFetched is set even when getDeclaredField fails,
        // which leaves viewFlagsField null and makes every later call do nothing.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                val flags = viewFlagsField!!.getInt(view)
                // Clear the visibility bits before applying the new ones
                val vi = flags and 12.inv()
                // Only the bits in mask 12 (0b1100) are cleared; e.g. flags 13 with visibility 8
                // gives 13 and ~12 = 1, then 1 or 8 = 9. Visibility bits outside that mask are
                // OR-ed in without clearing, and an IllegalAccessException leaves the flags
                // untouched.
                viewFlagsField!!.setInt(view, (vi or visibility))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    open fun mapMatrixToGlobal(view: View?, matrix: Matrix) {
        throw NullPointerException()
    }

    open fun mapMatrixToLocal(view: View?, matrix: Matrix?) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var viewFlagsField: Field? = null
        @JvmField
        var viewFlagsFetched: Boolean = false

        @JvmField
        val emptyLock: aa0 = aa0(0)
        @JvmField
        val instance: ViewUtilsBase = ViewUtilsBase()
        @JvmField
        val sharedInstance: ViewUtilsBase = ViewUtilsBase()
        @JvmField
        val fallbackInstance: ViewUtilsBase = ViewUtilsBase()

        // Returns the children unchanged unless one is flagged; flagged children are
        // replaced by their resolved targets or, recursively, by their own children.
        @JvmStatic
        fun collectChildLists(l: d1.l_2): q0.e_2<d1.l_2> {
            val children = l.L
            val size = children.L
            var hasFlaggedChild = false
            // The first pass only decides whether any entry of l.L has M.h() true; if none does,
            // the l.L object itself is returned, not a copy.
            if (size > 0) {
                val content = children.J
                var index = 0
                do {
                    if ((content[index] as d1.l_2).M.h()) {
                        hasFlaggedChild = true
                        break
                    }
                } while (++index < size)
            }

            if (!hasFlaggedChild) {
                return l.L
            }

            val result = q0.e_2<d1.l_2>(arrayOfNulls<d1.l_2>(16), 0)
            val allChildren = l.L
            val count = allChildren.L
            if (count > 0) {
                val items = allChildren.J
                var position = 0
                do {
                    val child = items[position] as d1.l_2
                    if (!child.M.h()) {
                        result.c(child)
                    } else {
                        // T.t() is called with d1.c_2(7), and its result must be a d1.y_2 or the
                        // cast fails.
                        val target = child.T.t().invoke(d1.c_2(7)) as d1.y_2
                        // d1.y_2.d aborts this level: entries already gathered are dropped and a
                        // fresh list built like result is returned; inside a recursive call, the
                        // caller then appends nothing and carries on.
                        if (target == d1.y_2.d) {
                            return q0.e_2<d1.l_2>(arrayOfNulls<d1.l_2>(16), 0)
                        }
                        if (target == d1.y_2.c) {
                            val nested = collectChildLists(child)
                            // Appends the nested result at the current end, so order follows the
                            // original entries.
                            result.g(result.L, nested)
                        } else {
                            val requested = target.a_5
                            val requestedCount = requested.L
                            if (requestedCount > 0) {
                                val requestedItems = requested.J
                                var requestedIndex = 0
                                do {
                                    val node = (requestedItems[requestedIndex] as d1.b0_2).c()
                                    // Entries whose c() gives null are skipped, so the result can
                                    // be shorter than a_5.
                                    if (node != null) {
                                        result.c(node)
                                    }
                                } while (++requestedIndex < requestedCount)
                            }
                        }
                    }
                } while (++position < count)
            }

            return result
        }

        @JvmStatic
        fun findFirstActiveParent(l0: d1.l_2): d1.l_2? {
            // Ordinals 0 and 2 stop at the node itself; 1 and 4 continue along N until a stop
            // ordinal or a null N; 3 and 5 end with null. E.g. an ordinal-1 node whose N has
            // ordinal 2 returns that N, and other ordinals throw w6.a_2.
            when (l0.M.ordinal) {
                0, 2 -> {
                    return l0
                }
                1, 4 -> {
                    val v0 = l0.N
                    if (v0 != null) {
                        return findFirstActiveParent(v0)
                    }
                    return null
                }
                3, 5 -> {
                    return null
                }
                else -> throw w6.a_2()
            }
        }

        @JvmStatic
        fun findOwnerParent(l0: d1.l_2): d1.l_2? {
            // A node with no K returns null before its ordinal is examined, so even an ordinal-1
            // node needs a non-null K to be returned; the other listed ordinals recurse on K.
            val parent = l0.K ?: return null
            return when (l0.M.ordinal) {
                1 -> l0
                0, 2, 3, 4, 5 -> findOwnerParent(parent)
                else -> throw w6.a_2()
            }
        }

        @JvmStatic
        fun getLayoutBounds(node: d1.l_2): e1.d_2 {
            // Falls back to e1.d_2.e both when V is null and when v, called with false, gives
            // null.
            val coordinator = node.V
            if (coordinator != null) {
                val bounds = jb.a_2.g(coordinator).v(coordinator, false)
                if (bounds != null) {
                    return bounds
                }
            }

            return e1.d_2.e
        }

        @JvmStatic
        fun hasPlacedLayout(node: d1.l_2): Boolean {
            val coordinator = node.V
            // A null V or P yields false; a true result needs both P.b0 and P.I() to be true.
            val isAttached = coordinator?.P?.b0 == true
            if (isAttached) {
                if (coordinator?.P?.I() == true) {
                    return true
                }
            }

            return false
        }

        @JvmStatic
        fun callUndeliveredHandler(
            uh: (Any?) -> Unit,
            ue: Any?,
            exception: dk.b0_2?
        ): dk.b0_2? {
            // On success the incoming exception, possibly null, is returned unchanged. If the
            // handler throws and nothing was accumulated, or the accumulated exception already has
            // that throwable as its cause, a new dk.b0_2 wrapping it is returned. Otherwise the
            // throwable is passed to uj0.b with the existing exception, which is then returned.
            try {
                uh.invoke(ue)
            } catch (e: Throwable) {
                if (exception == null || exception.cause === e) {
                    return dk.b0_2("Exception in undelivered element handler for $ue", e)
                }
                uj0.b(exception, e)
            }
            return exception
        }

        @JvmStatic
        fun isSameValue(value: Int, other: Int): Boolean {
            return value == other
        }
    }
}
