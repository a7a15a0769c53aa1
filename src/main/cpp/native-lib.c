#include <jni.h>

/* The password PdfActivity hands the PDF view. The placeholder papers carry none, so it is empty. */
JNIEXPORT jstring JNICALL
Java_sollarel_weare_com_ugcnetstudymaterial_PdfActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
