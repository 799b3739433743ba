/*
 * Gathers static helpers with a thin instance side. The instance methods satisfy three interfaces
 * by reading from fa_2.K and by casting the value they receive. The companion converts between
 * primitive and boxed Class objects, checks element and position indexes, and builds their
 * IndexOutOfBoundsException messages. It also compares nullable values, retries an Unsafe
 * compare-and-swap, tests byte ranges, and holds fixed integer arrays and shared instances.
 * checkPositionIndex and checkPositionIndexes both take their out-of-range text from
 * badPositionIndex, while checkElementIndex builds its own. None of the helpers need a call order.
 */
package app.attrs

import android.content.Context
import ea.t_2
import g2.e_2
import ih.c_2
import ih.z_2
import java.io.Serializable
import java.lang.annotation.Annotation
import mb.jj_2
import mb.kw
import mb.ni0
import ph.d_2
import rb.fa_2
import rb.u5_2
import rb.v5_2
import rb.w5_2
import sun.misc.Unsafe
import app.measurement.j0

/**
 * Instances hold no fields of their own, and the Context constructor ignores its argument, so both
 * constructors build identical objects.
 */
open class ComponentAttrs() : e_2.a_2, ni0, j0 {
    constructor(context: Context) : this()

    /**
     * Each call reads fa_2.K.a_8() afresh and returns its j() result; nothing is cached here.
     */
    override fun a_8(): Any {
        return fa_2.K.a_8().j()
    }

    /**
     * Accepts only a t_2.a_2; a value of any other type fails the cast with ClassCastException
     * before b() runs.
     */
    override fun e(value: Any?) {
        (value as t_2.a_2).b()
    }


    companion object {
        @JvmField
        var sharedValue: kw? = null
        /**
         * Each attrsGroup array is created once when the companion initialises, and every reader
         * gets that same array instance.
         */
        @JvmField
        val attrsGroupJ: IntArray = intArrayOf(2130969245, 2130969246, 2130969247)
        @JvmField
        val attrsGroupK: IntArray = intArrayOf(16843039, 16843040, 16843840, 2130968662, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968684, 2130968685, 2130968686, 2130969075, 2130969293, 2130969294, 2130969295, 2130969415, 2130969417, 2130969418, 2130969421, 2130969526, 2130969529)
        @JvmField
        val attrsGroupL: IntArray = intArrayOf(16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968751, 2130968752, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968774, 2130968775, 2130968776, 2130968778, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968986, 2130969088, 2130969103, 2130969108, 2130969498, 2130969526, 2130969529, 2130969537, 2130969701, 2130969716)
        @JvmField
        val attrsGroupM: IntArray = intArrayOf(2130968750, 2130968770, 2130968771, 2130968772, 2130969523, 2130969556, 2130969558)
        @JvmField
        val attrsGroupN: IntArray = intArrayOf(2130968789, 2130968792)
        @JvmField
        val attrsGroupO: IntArray = intArrayOf(2130968790, 2130969324, 2130969524)
        @JvmField
        val attrsGroupP: IntArray = intArrayOf(2130968676, 2130968677)
        @JvmField
        val attrsGroupQ: IntArray = intArrayOf(2130968676)
        @JvmField
        val attrsGroupS: IntArray = intArrayOf(2130969156, 2130969253)
        @JvmField
        val attrsGroupT: IntArray = intArrayOf(16843017, 16843264, 2130969071)
        @JvmField
        val attrsGroupU: IntArray = intArrayOf(16843296, 2130969553, 2130969554)
        @JvmField
        val attrsGroupV: IntArray = intArrayOf(16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968886, 2130968970, 2130969102, 2130969104, 2130969105, 2130969106, 2130969109, 2130969110, 2130969498, 2130969526, 2130969529, 2130969593, 2130969594)
        @JvmField
        val attrsGroupW: IntArray = intArrayOf(2130968749, 2130969523, 2130969558)
        @JvmField
        val attrsGroupX: IntArray = intArrayOf(16843277, 2130968913, 2130968914, 2130968915, 2130968916, 2130969399, 2130969481, 2130969829, 2130969830, 2130969831)
        @JvmField
        val attrsGroupY: IntArray = intArrayOf(16843191, 16843192, 16843193, 16843194, 2130969137, 2130969149, 2130969150, 2130969157, 2130969158, 2130969162)
        @JvmField
        val attrsGroupZ: IntArray = intArrayOf(2130968722, 2130968742, 2130969793)
        @JvmField
        val attrsGroupA0: IntArray = intArrayOf(2130968722, 2130969793)
        @JvmField
        val attrsGroupB0: IntArray = intArrayOf(2130969526, 2130969529)
        @JvmField
        val attrsGroupC0: IntArray = intArrayOf(16843958, 16844159, 2130969252)
        @JvmField
        val attrsGroupD0: IntArray = intArrayOf(16842804, 16844159, 2130969252)
        @JvmField
        val attrsGroupE0: IntArray = intArrayOf(2130969271, 2130969273, 2130969392, 2130969602, 2130969743)
        @JvmField
        val attrsGroupF0: IntArray = intArrayOf(2130969324)
        @JvmField
        val attrsGroupG0: IntArray = intArrayOf(2130968683)
        @JvmField
        val attrsGroupH0: IntArray = intArrayOf(2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891)
        @JvmField
        val attrsGroupI0: IntArray = intArrayOf(16843039, 2130968613, 2130968635, 2130968659, 2130968662, 2130968663, 2130968970, 2130969334)
        @JvmField
        val attrsGroupJ0: IntArray = intArrayOf(16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969059, 2130969068, 2130969656, 2130969711)
        @JvmField
        val attrsGroupK0: IntArray = intArrayOf(2130969706)
        @JvmField
        val attrsGroupL0: IntArray = intArrayOf(16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130969000, 2130969083, 2130969084, 2130969085, 2130969086, 2130969093, 2130969094, 2130969095, 2130969096, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969439, 2130969440, 2130969441, 2130969467, 2130969468, 2130969469, 2130969526, 2130969529, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969606, 2130969607, 2130969608)
        @JvmField
        val attrsGroupM0: IntArray = intArrayOf(16842804, 2130968984, 2130968985)

        /**
         * defaultInstance and sharedInstance are two distinct objects created at companion
         * initialisation, so an identity comparison between them is false.
         */
        @JvmField
        val defaultInstance: ComponentAttrs = ComponentAttrs()
        @JvmField
        val lockHolder: jj_2 = jj_2(2)

        @JvmField
        val sharedInstance: ComponentAttrs = ComponentAttrs()

        /**
         * Plain Int equality; describeMode relies on it for each of its four comparisons.
         */
        @JvmStatic
        fun sameValue(value: Int, other: Int): Boolean {
            return value == other
        }

        @JvmStatic
        fun annotationKClass(annotation: Annotation): d_2<*> {
            val type = annotation.annotationType()
            return ComponentAttrs.classToKClass(type)
        }

        @JvmStatic
        fun toJavaClass(kClass: d_2<*>): Class<*> {
            return (kClass as c_2).i()
        }

        @JvmStatic
        fun toObjectClass(kClass: d_2<*>): Class<*> {
            var type: Class<*> = (kClass as c_2).i()
            if (!type.isPrimitive) {
                return type
            }
            when (type.name) {
                "double" -> type = Double::class.javaObjectType
                "int" -> type = Int::class.javaObjectType
                "byte" -> type = Byte::class.javaObjectType
                "char" -> type = Char::class.javaObjectType
                "long" -> type = Long::class.javaObjectType
                "void" -> type = Void::class.java
                "boolean" -> type = Boolean::class.javaObjectType
                "float" -> type = Float::class.javaObjectType
                "short" -> type = Short::class.javaObjectType
            }
            return type
        }

        @JvmStatic
        fun toPrimitiveClass(kClass: d_2<*>): Class<*>? {
            val type: Class<*> = (kClass as c_2).i()
            if (type.isPrimitive) {
                return type
            }
            when (type.name) {
                "java.lang.Integer" -> return Int::class.javaPrimitiveType
                "java.lang.Float" -> return Float::class.javaPrimitiveType
                "java.lang.Short" -> return Short::class.javaPrimitiveType
                "java.lang.Character" -> return Char::class.javaPrimitiveType
                "java.lang.Boolean" -> return Boolean::class.javaPrimitiveType
                "java.lang.Byte" -> return Byte::class.javaPrimitiveType
                "java.lang.Long" -> return Long::class.javaPrimitiveType
                "java.lang.Void" -> return Void.TYPE
                "java.lang.Double" -> return Double::class.javaPrimitiveType
            }
            return null
        }

        @JvmStatic
        fun classToKClass(klass: Class<*>): d_2<*> {
            return z_2.a(klass)
        }

        @JvmStatic
        fun describeMode(char: Int): String {
            return if (sameValue(char, 0)) {
                "None"
            } else if (sameValue(char, 1)) {
                "Characters"
            } else if (sameValue(char, 2)) {
                "Words"
            } else if (sameValue(char, 3)) {
                "Sentences"
            } else {
                "Invalid"
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int, desc: String): Int {
            if (index >= 0 && index < size) {
                return index
            }
            val message: String
            if (index >= 0) {
                // A negative size is reported as IllegalArgumentException only when index is
                // non-negative; a negative index is always reported first as out of bounds.
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = c3.a_2.f0("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = c3.a_2.f0("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun wrapSerializable(obj: u5_2): u5_2 {
            return when (obj) {
                is w5_2, is v5_2 -> obj
                is Serializable -> v5_2(obj)
                else -> w5_2(obj)
            }
        }

        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean {
            if (a === b) {
                return true;
            }
            if (a == null) {
                return false;
            }
            if (a != b) {
                return false;
            }
            return true;
        }

        @JvmStatic
        fun compareAndSetField(u: Unsafe, o: Any, offset: Long, expect: Any?, updated: Any?): Boolean {
            while (true) {
                if (u.compareAndSwapObject(o, offset, expect, updated)) {
                    return true;
                }
                if (u.getObject(o, offset) !== expect) {
                    return false;
                }
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int, desc: String?): Int {
            if (index in 0..size) {
               return index
            }
            throw IndexOutOfBoundsException(ComponentAttrs.badPositionIndex(index, size, "index"))
        }

        @JvmStatic
        fun checkNotNullField(o: Any?, klass: Class<*>) {
            if (o == null) {
                throw IllegalStateException("${klass.canonicalName} must be set")
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            c3.a_2.f0("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            ComponentAttrs.badPositionIndex(end, size, "end index")
                        }
                    } else {
                        ComponentAttrs.badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun isAsciiByte(b: Byte): Boolean {
            return b >= 0
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return c3.a_2.f0("%s (%s) must not be negative", desc, index);
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size");
            } else {
                return c3.a_2.f0("%s (%s) must not be greater than size (%s)", desc, index, size);
            }
        }

        @JvmStatic
        fun isMalformedByte(b: Byte): Boolean {
            return b > -65
        }
    }


}
