/*
 * Stand-in for the TV's native library "brivirel": the natives of com.brivirel.BriviRel on this
 * machine. Processes are found by name in /proc/<pid>/comm or the first word of
 * /proc/<pid>/cmdline; a path given as name is matched by its last part.
 */
#include <jni.h>

#include <ctype.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <netinet/in.h>
#include <poll.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

#define COMM_LEN 15
#define NET_PORT 80
#define NET_TIMEOUT_MS 1000

static const char *base_name(const char *path)
{
	const char *slash = strrchr(path, '/');
	return slash ? slash + 1 : path;
}

static int read_file(const char *path, char *buf, size_t size)
{
	int fd = open(path, O_RDONLY);
	ssize_t n;

	if (fd < 0)
		return -1;
	n = read(fd, buf, size - 1);
	close(fd);
	if (n < 0)
		return -1;
	buf[n] = '\0';
	return (int) n;
}

static int pid_matches(pid_t pid, const char *name)
{
	char path[64], buf[4096];
	int n;

	snprintf(path, sizeof(path), "/proc/%d/comm", (int) pid);
	if (read_file(path, buf, sizeof(buf)) > 0) {
		buf[strcspn(buf, "\n")] = '\0';
		if (strcmp(buf, name) == 0 || (strlen(name) > COMM_LEN && strncmp(buf, name, COMM_LEN) == 0 && strlen(buf) == COMM_LEN))
			return 1;
	}
	snprintf(path, sizeof(path), "/proc/%d/cmdline", (int) pid);
	n = read_file(path, buf, sizeof(buf));
	if (n > 0 && buf[0] != '\0' && strcmp(base_name(buf), name) == 0)
		return 1;
	return 0;
}

/* Signals (sig > 0) or only counts (sig == 0) the processes called name, this one left out. */
static int for_each_named(const char *path, int sig)
{
	const char *name = base_name(path);
	pid_t self = getpid();
	struct dirent *entry;
	DIR *proc;
	int count = 0;

	if (*name == '\0')
		return 0;
	proc = opendir("/proc");
	if (proc == NULL)
		return 0;
	while ((entry = readdir(proc)) != NULL) {
		pid_t pid;

		if (!isdigit((unsigned char) entry->d_name[0]))
			continue;
		pid = (pid_t) atoi(entry->d_name);
		if (pid == self || !pid_matches(pid, name))
			continue;
		if (sig > 0 && kill(pid, sig) != 0)
			continue;
		count++;
	}
	closedir(proc);
	return count;
}

/* Resolves through java.net.InetAddress, so the JVM's host settings (jdk.net.hosts.file) apply. */
static int resolve(JNIEnv *env, jstring host, struct sockaddr_storage *addr, socklen_t *len)
{
	jclass cls = (*env)->FindClass(env, "java/net/InetAddress");
	jmethodID byName, getAddress;
	jobject inet;
	jbyteArray bytes;
	jsize n;

	if (cls == NULL)
		goto fail;
	byName = (*env)->GetStaticMethodID(env, cls, "getByName", "(Ljava/lang/String;)Ljava/net/InetAddress;");
	getAddress = (*env)->GetMethodID(env, cls, "getAddress", "()[B");
	if (byName == NULL || getAddress == NULL)
		goto fail;
	inet = (*env)->CallStaticObjectMethod(env, cls, byName, host);
	if ((*env)->ExceptionCheck(env) || inet == NULL)
		goto fail;
	bytes = (jbyteArray) (*env)->CallObjectMethod(env, inet, getAddress);
	if ((*env)->ExceptionCheck(env) || bytes == NULL)
		goto fail;
	n = (*env)->GetArrayLength(env, bytes);
	memset(addr, 0, sizeof(*addr));
	if (n == 4) {
		struct sockaddr_in *in4 = (struct sockaddr_in *) addr;
		in4->sin_family = AF_INET;
		in4->sin_port = htons(NET_PORT);
		(*env)->GetByteArrayRegion(env, bytes, 0, 4, (jbyte *) &in4->sin_addr);
		*len = sizeof(*in4);
	} else if (n == 16) {
		struct sockaddr_in6 *in6 = (struct sockaddr_in6 *) addr;
		in6->sin6_family = AF_INET6;
		in6->sin6_port = htons(NET_PORT);
		(*env)->GetByteArrayRegion(env, bytes, 0, 16, (jbyte *) &in6->sin6_addr);
		*len = sizeof(*in6);
	} else {
		return -1;
	}
	return 0;
fail:
	if ((*env)->ExceptionCheck(env))
		(*env)->ExceptionClear(env);
	return -1;
}

/* 0 when the host answers: the connection is taken, or refused (a refusal comes from the host). */
static int host_answers(const struct sockaddr_storage *addr, socklen_t len)
{
	struct pollfd pfd;
	int fd, err = 0, rc;
	socklen_t errlen = sizeof(err);

	fd = socket(addr->ss_family, SOCK_STREAM | SOCK_NONBLOCK | SOCK_CLOEXEC, 0);
	if (fd < 0)
		return -1;
	rc = connect(fd, (const struct sockaddr *) addr, len);
	if (rc != 0 && errno == EINPROGRESS) {
		pfd.fd = fd;
		pfd.events = POLLOUT;
		if (poll(&pfd, 1, NET_TIMEOUT_MS) == 1 && getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &errlen) == 0)
			rc = err == 0 ? 0 : -1;
		else
			err = ETIMEDOUT;
	} else if (rc != 0) {
		err = errno;
	}
	close(fd);
	return (rc == 0 || err == ECONNREFUSED) ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_brivirel_BriviRel_killExeBySig(JNIEnv *env, jclass cls, jstring name, jint sig)
{
	const char *s;
	int count;

	if (name == NULL || sig <= 0)
		return -1;
	s = (*env)->GetStringUTFChars(env, name, NULL);
	if (s == NULL)
		return -1;
	count = for_each_named(s, sig);
	(*env)->ReleaseStringUTFChars(env, name, s);
	return count;
}

JNIEXPORT jint JNICALL Java_com_brivirel_BriviRel_killExe(JNIEnv *env, jclass cls, jstring name)
{
	return Java_com_brivirel_BriviRel_killExeBySig(env, cls, name, SIGKILL);
}

/* The callers take a negative answer as running: minus the number of processes, 0 for none. */
JNIEXPORT jint JNICALL Java_com_brivirel_BriviRel_isExeRunning(JNIEnv *env, jclass cls, jstring name)
{
	const char *s;
	int count;

	if (name == NULL)
		return 0;
	s = (*env)->GetStringUTFChars(env, name, NULL);
	if (s == NULL)
		return 0;
	count = for_each_named(s, 0);
	(*env)->ReleaseStringUTFChars(env, name, s);
	return -count;
}

/* 0 when the host answers within tries attempts, -1 otherwise. */
JNIEXPORT jint JNICALL Java_com_brivirel_BriviRel_NetCheck(JNIEnv *env, jclass cls, jstring web, jint tries)
{
	struct sockaddr_storage addr;
	socklen_t len;
	int i;

	if (web == NULL || resolve(env, web, &addr, &len) != 0)
		return -1;
	for (i = 0; i < (tries > 0 ? tries : 1); i++) {
		if (host_answers(&addr, len) == 0)
			return 0;
	}
	return -1;
}

/* Runs the command through /bin/sh and waits: its exit status, or -1 when it could not run. */
JNIEXPORT jint JNICALL Java_com_brivirel_BriviRel_execute(JNIEnv *env, jclass cls, jstring command)
{
	const char *s;
	int status;

	if (command == NULL)
		return -1;
	s = (*env)->GetStringUTFChars(env, command, NULL);
	if (s == NULL)
		return -1;
	status = system(s);
	(*env)->ReleaseStringUTFChars(env, command, s);
	if (status == -1 || !WIFEXITED(status))
		return -1;
	return WEXITSTATUS(status);
}
