/*
 * Stand-in for the platform's renderer natives: each SNI native of the library is a JNI function
 * that hands its arguments on to the Java method of the same name in ej.vector.font.stub.Renderer.
 * Load it with -agentpath, so that the JVM finds the natives here as the device finds its own.
 */
#include <jni.h>

#define RENDERER "ej/vector/font/stub/Renderer"
#define FORWARD(RETURN, KIND, NAME, SIGNATURE, ...) \
	jclass renderer = (*env)->FindClass(env, RENDERER); \
	jmethodID method = renderer == NULL ? NULL : (*env)->GetStaticMethodID(env, renderer, NAME, SIGNATURE); \
	if (method != NULL) { \
		RETURN (*env)->CallStatic##KIND##Method(env, renderer, method, __VA_ARGS__); \
	}

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) {
	return 0;
}

JNIEXPORT jint JNICALL Java_ej_vector_font_VectorFont_loadTrueTypeFont(JNIEnv *env, jclass c, jbyteArray path) {
	FORWARD(return, Int, "loadTrueTypeFont", "([B)I", path)
	return 0;
}

JNIEXPORT jint JNICALL Java_ej_vector_font_VectorFont_charWidthNative(JNIEnv *env, jclass c, jint face, jfloat size, jchar ch) {
	FORWARD(return, Int, "charWidthNative", "(IFC)I", face, size, ch)
	return 0;
}

JNIEXPORT jint JNICALL Java_ej_vector_font_VectorFont_stringWidthNative(JNIEnv *env, jclass c, jint face, jfloat size, jcharArray chars) {
	FORWARD(return, Int, "stringWidthNative", "(IF[C)I", face, size, chars)
	return 0;
}

JNIEXPORT void JNICALL Java_ej_vector_font_VectorFontPainter_drawCharNative(JNIEnv *env, jclass c, jbyteArray context, jint face, jfloat size,
		jchar ch, jfloatArray matrix, jint alpha, jint gradient) {
	FORWARD(, Void, "drawCharNative", "([BIFC[FII)V", context, face, size, ch, matrix, alpha, gradient)
}

JNIEXPORT void JNICALL Java_ej_vector_font_VectorFontPainter_drawStringNative(JNIEnv *env, jclass c, jbyteArray context, jint face, jfloat size,
		jcharArray chars, jint offset, jint length, jint x, jint y, jint alpha, jint gradient) {
	FORWARD(, Void, "drawStringNative", "([BIF[CIIIIII)V", context, face, size, chars, offset, length, x, y, alpha, gradient)
}

JNIEXPORT void JNICALL Java_ej_vector_font_VectorFontPainter_drawStringArcNative(JNIEnv *env, jclass c, jbyteArray context, jint face,
		jfloat size, jcharArray chars, jint offset, jint length, jint x, jint y, jint diameter, jfloat startAngle, jint alpha, jint gradient,
		jboolean outward) {
	FORWARD(, Void, "drawStringArcNative", "([BIF[CIIIIIFIIZ)V", context, face, size, chars, offset, length, x, y, diameter, startAngle, alpha,
			gradient, outward)
}

JNIEXPORT jint JNICALL Java_ej_vector_font_LinearGradient_initNative(JNIEnv *env, jclass c, jint startX, jint startY, jint endX, jint endY,
		jintArray fractions, jintArray colors) {
	FORWARD(return, Int, "initNative", "(IIII[I[I)I", startX, startY, endX, endY, fractions, colors)
	return 0;
}

JNIEXPORT void JNICALL Java_ej_vector_font_LinearGradient_translateNative(JNIEnv *env, jclass c, jint handle, jint dx, jint dy) {
	FORWARD(, Void, "translateNative", "(III)V", handle, dx, dy)
}

JNIEXPORT void JNICALL Java_ej_vector_font_LinearGradient_closeNative(JNIEnv *env, jclass c, jint handle) {
	FORWARD(, Void, "closeNative", "(I)V", handle)
}
