/*
 * Holds top-level ClassIds for a fixed set of JVM annotation names and checks whether a binary
 * class carries the repeatable-container annotation. isRepeatable runs a visitor over the class
 * annotations that sets a shared BooleanRef.
 */
package metadata.annotations

import binaryclass.KotlinJvmBinaryClass
import descriptors.SourceElement
import metadata.annotations.JvmAnnotationNames
import load.JvmClassIds
import names.ClassId
import kotlin.jvm.internal.Ref

object SpecialJvmAnnotations {
    /**
     * Collected into a set, so repeated names yield one entry.
     */
    val annotationClassIds = listOf(
        JvmAnnotationNames.a,
        JvmAnnotationNames.k,
        JvmAnnotationNames.l,
        JvmAnnotationNames.d,
        JvmAnnotationNames.f,
        JvmAnnotationNames.i
    ).mapTo(mutableSetOf<ClassId>()) { ClassId.topLevel(it) }

    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun isRepeatable(klass: KotlinJvmBinaryClass): Boolean {

        val found = Ref.BooleanRef()
        // The visitor returns null for each annotation, so no arguments are read; found stays
        // false when nothing matches.
        klass.loadClassAnnotations(RepeatableAnnotationVisitor(found), null)
        return found.element
    }

    class RepeatableAnnotationVisitor(val found: Ref.BooleanRef) : KotlinJvmBinaryClass.AnnotationVisitor {
        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
            if (classId == JvmClassIds.repeatableContainerId) found.element = true
            return null
        }

        override fun visitEnd() {}
    }
}
