/*
 * Drives the news, question-and-answer, FAQ and registration screens against a locally started web
 * service, and checks both what the screens show and what reached the service. Each test opens
 * screens through the shared host and waits for background loads by polling until a list adapter,
 * dialog or finish appears before reading the view tree. Tests that ask questions first write a
 * local registration row, because asking is refused without one. serviceReply posts a SOAP request
 * straight to the service, so a test can check state on the service that the screens never show.
 */
package com.d2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.d2d.data.RegistrationDatabase;
import com.d2d.design.Answer;
import com.d2d.design.Disclaimer;
import com.d2d.design.Ask_Que;
import com.d2d.design.FAQ;
import com.d2d.design.Home;
import com.d2d.design.Latest_News;
import com.d2d.design.My_Qa;
import com.d2d.design.NewsDetailActivity;
import com.d2d.design.Qa;
import com.d2d.design.Recent_QA;
import com.d2d.design.Registration;
import com.d2d.util.NetworkUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * News, questions and answers, registration: the screens that talk to the web service.
 */
public class QaTest extends AppTest {

    /**
     * Application context shared by the registration database and the device-id lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Saves a registration keyed by this device's id, so screens that require registration let the
     * user through; the mobile number is the country code 91 followed by ten digits, the same
     * combined form the registration form stores.
     */
    private void register() {
        new RegistrationDatabase(app).saveRegistration(NetworkUtil.getDeviceId(app), "Asha Patel",
                "919876543210", "asha@example.org", "Riverton", "today");
    }

    /**
     * The generic findViewById infers ListView from the return type, which saves a cast at each
     * call site.
     */
    private static ListView listOf(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void newsListsTheServiceItemsAndOpensDetailOrLink() throws Exception {
        startService();
        tap(open(Home.class), R.id.news);
        // The news button leads straight to Latest_News within a second.
        Activity news = host.follow(1000);
        assertTrue(news instanceof Latest_News);
        ListView list = listOf(news, R.id.latestnews_list1);
        // The list has no adapter until the service reply is in, so polling for the adapter waits
        // for the load; settle lets the rows be built before they are counted.
        waitUntil(() -> list.getAdapter() != null);
        host.settle();
        assertEquals(4, list.getCount());
        // The described view tree shows the date split into day, month and year lines above the
        // title.
        assertTrue(AppHost.describe(news).contains("02\n  Jul\n  2024\n  Sample fee payment schedule"));

        tapRow(list, 1);
        Activity detail = host.follow(1000);
        assertTrue(detail instanceof NewsDetailActivity);
        waitUntil(() -> text(detail, R.id.newsdetail_tv_title).equals("Sample mock round results declared"));
        assertTrue(AppHost.webText(detail.findViewById(R.id.newsdetail_tv_detail)).contains("mock round results are declared"));

        // Row 0 carries a link, so tapping it starts no screen in the app; instead an external
        // ACTION_VIEW intent for the link is recorded.
        tapRow(list, 0);
        assertNull(host.follow(1000));
        assertEquals(Intent.ACTION_VIEW, host.external.getAction());
        assertTrue(host.external.getDataString().startsWith("http://example.com/"));

        // An uncaught exception on any thread reaches the app's crash handling, which opens
        // Disclaimer, finishes the open detail screen and kills the process.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("uncaught");
        });
        crashing.start();
        crashing.join();
        assertTrue(host.follow(1000) instanceof Disclaimer);
        assertTrue(detail.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withoutServiceNewsAndQuestionsShowNoneAndOfflineShowsConnectionProblem() throws Exception {
        // No service was started, so the load fails and the empty-news label replaces the list.
        Activity news = open(Latest_News.class);
        waitUntil(() -> news.findViewById(R.id.tvNoNews).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, news.findViewById(R.id.latestnews_list1).getVisibility());

        // Opened for id 2 with no service, the detail screen dismisses its progress dialog, leaves
        // the title empty and stays open instead of closing.
        Activity detail = host.start(new Intent(app, NewsDetailActivity.class).putExtra("id", 2));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(detail, R.id.newsdetail_tv_title));
        assertFalse(detail.isFinishing());

        Activity recent = open(Recent_QA.class);
        // Recent questions still get an adapter, just an empty one.
        waitUntil(() -> listOf(recent, R.id.myqa_list).getAdapter() != null);
        assertEquals(0, listOf(recent, R.id.myqa_list).getCount());

        // With no active network the app counts as offline, and Latest_News shows the Connection
        // Problem dialog at once, without waiting for a load.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(Latest_News.class);
        assertTrue(dialogMessage().startsWith("Connection Problem"));
    }

    @Test
    public void registeredUserAsksFindsAnswersAndCountsUseful() throws Exception {
        startService();
        register();
        Activity qa = open(Qa.class);
        tap(qa, R.id.qa_btn_ask1);
        Activity ask = host.follow(1000);
        ((EditText) ask.findViewById(R.id.askq_ed_que)).setText("Which branch has the most seats?");
        tap(ask, R.id.askq_btn_ask);
        assertEquals("Are you sure to ask this question?", dialogMessage());
        // Confirming sends the question; on success the screen thanks the user and closes.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(ask::isFinishing);
        assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());

        tap(qa, R.id.qa_btn_myqa1);
        Activity mine = host.follow(1000);
        ListView myList = listOf(mine, R.id.myqa_list);
        waitUntil(() -> myList.getAdapter() != null);
        host.settle();
        // My questions holds exactly one entry, the question just asked.
        assertEquals(1, myList.getCount());
        assertTrue(AppHost.describe(mine).contains("Q. Which branch has the most seats?"));

        tap(qa, R.id.qa_btn_recentqa1);
        Activity recent = host.follow(1000);
        waitUntil(() -> listOf(recent, R.id.myqa_list).getAdapter() != null);
        host.settle();
        // The recent list shows the same question with leading spaces, formatted unlike the
        // own-questions list.
        assertTrue(AppHost.describe(recent).contains("  Q. Which branch has the most seats?"));

        // Tapping a question opens Answer, which carries the question id as the QID extra.
        tapRow(myList, 0);
        Activity answer = host.follow(1000);
        assertTrue(answer instanceof Answer);
        WebView answerWeb = answer.findViewById(R.id.ans_web_ans);
        waitUntil(() -> AppHost.webText(answerWeb) != null);
        // An unanswered question shows this placeholder in the answer view.
        assertEquals("A. Your question is not answered yet.", AppHost.webText(answerWeb));
        assertTrue(AppHost.webText(answer.findViewById(R.id.ans_web_que)).contains("Which branch has the most seats?"));

        // Tapping useful sends the count for this id; reading the question back shows UsefulCount
        // raised from 0 to 1.
        String questionId = answer.getIntent().getStringExtra("QID");
        tap(answer, R.id.answer_btn_userfulcount);
        waitUntil(answer::isFinishing);
        assertTrue(serviceReply("App_Question_SelectPK", "QuestionID", questionId).contains("\"UsefulCount\":1"));
    }

    @Test
    public void askingChecksRegistrationQuestionAndConfirmation() throws Exception {
        startService();
        // Without a registration the screen asks the user to register; confirming opens
        // Registration and closes the ask screen.
        Activity unregistered = open(Ask_Que.class);
        assertEquals("For Q&A Registration is compulsory", dialogMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.follow(1000) instanceof Registration);
        assertTrue(unregistered.isFinishing());

        register();
        Activity ask = open(Ask_Que.class);
        EditText question = ask.findViewById(R.id.askq_ed_que);
        // A two-letter question is rejected before any confirmation dialog appears.
        question.setText("Hi");
        tap(ask, R.id.askq_btn_ask);
        assertEquals("Ask Proper Question.", dialogMessage());

        question.setText("Is there a hostel?");
        tap(ask, R.id.askq_btn_ask);
        // Declining the confirmation keeps the screen open and sends nothing, so the service holds
        // no question for this device: the regex keeps only the text inside SelectByIMEIResult,
        // here an empty array.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertFalse(ask.isFinishing());
        assertEquals("[]", serviceReply("SelectByIMEI", "IMEI", NetworkUtil.getDeviceId(app)).replaceAll(".*<SelectByIMEIResult>(.*)</SelectByIMEIResult>.*", "$1"));

        // With the service stopped, a confirmed send shows Connection Problem, and the screen
        // keeps the typed question so the user can retry.
        service.stop();
        service = null;
        tap(ask, R.id.askq_btn_ask);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> dialogMessage().startsWith("Connection Problem"));
        assertFalse(ask.isFinishing());
        assertEquals("Is there a hostel?", question.getText().toString());
    }

    @Test
    public void faqListsTheServiceFaqAndAFaultOnUsefulStillCloses() throws Exception {
        startService();
        Activity faq = open(FAQ.class);
        ListView list = listOf(faq, R.id.myqa_list);
        waitUntil(() -> list.getAdapter() != null);
        host.settle();
        // The service supplies three FAQ entries.
        assertEquals(3, list.getCount());
        assertTrue(AppHost.describe(faq).contains("Q. How many choices can I fill in the sample admission round?"));

        // Question id 999 has no question behind it; even when the useful call faults, the screen
        // still thanks the user and closes.
        Activity answer = host.start(new Intent(app, Answer.class).putExtra("QID", "999"));
        tap(answer, R.id.answer_btn_userfulcount);
        waitUntil(answer::isFinishing);
        assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationSendsAndSavesTheUser() throws Exception {
        startService();
        Activity form = open(Registration.class);
        ((EditText) form.findViewById(R.id.registration_ed_name)).setText("Ravi Shah");
        ((EditText) form.findViewById(R.id.registration_ed_code)).setText("91");
        ((EditText) form.findViewById(R.id.registration_ed_mob)).setText("9876543210");
        ((EditText) form.findViewById(R.id.registration_ed_email)).setText("ravi.shah@example.org");
        ((EditText) form.findViewById(R.id.registration_ed_city)).setText("Riverton");
        tap(form, R.id.registration_btn_register);
        waitUntil(form::isFinishing);

        // The service receives the name and the combined mobile number: code 91 plus 9876543210
        // gives 919876543210.
        assertEquals("Ravi Shah", service.registrations.get(0).get("Name"));
        assertEquals("919876543210", service.registrations.get(0).get("MobileNo"));
        // The same user is saved locally with this device's id, which later screens use to
        // recognise a registered user.
        com.d2d.model.Registration saved = new RegistrationDatabase(app).getRegistrations().get(0);
        assertEquals("919876543210", saved.getMobileNo());
        assertEquals(NetworkUtil.getDeviceId(app), saved.getImei());
    }

    @Test
    public void registrationChecksFieldsInOrderAndSkipCloses() throws Exception {
        Activity form = open(Registration.class);
        EditText name = form.findViewById(R.id.registration_ed_name);
        EditText code = form.findViewById(R.id.registration_ed_code);
        EditText mobile = form.findViewById(R.id.registration_ed_mob);
        EditText email = form.findViewById(R.id.registration_ed_email);
        EditText city = form.findViewById(R.id.registration_ed_city);
        // Each row holds a field, a value that fails its check, the expected error and a value
        // that passes.
        Object[][] steps = {
                {name, "Ra", "Enter Proper Name", "Ravi"},
                {code, "9", "Enter Proper Code", "91"},
                {mobile, "98765", "Enter 10 digit Mobile Number", "9876543210"},
                {email, "ravi@example", "Enter Proper Email", "ravi@example.org"},
                {city, "Ri", "Enter Proper City Name", "Riverton"},
        };
        // All fields start invalid, so each tap stops at the first field still failing.
        for (Object[] step : steps) {
            ((EditText) step[0]).setText((String) step[1]);
        }
        // Fixing one field per round and clearing its error moves the next tap to the following
        // field, which proves the checks run top to bottom.
        for (Object[] step : steps) {
            tap(form, R.id.registration_btn_register);
            assertEquals(step[2], ((EditText) step[0]).getError().toString());
            ((EditText) step[0]).setText((String) step[3]);
            ((EditText) step[0]).setError(null);
        }
        // With every field valid the form registers and closes, even though no service is running.
        tap(form, R.id.registration_btn_register);
        waitUntil(form::isFinishing);
        assertEquals("Ravi", new RegistrationDatabase(app).getRegistrations().get(0).getFirstName());

        Activity skipped = open(Registration.class);
        // Skip closes the form without checking any field.
        tap(skipped, R.id.registration_btn_skip);
        assertTrue(skipped.isFinishing());
    }

    /**
     * Asks the web service one method directly, to see what the app left there.
     */
    private static String serviceReply(String method, String name, String value) throws Exception {
        // The local address where the test service listens for SOAP calls.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18765/D2DService.asmx").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            // The parameter value is inserted as is, without XML escaping, so callers pass only
            // plain ids.
            out.write(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + method
                    + " xmlns=\"http://tempuri.org/\"><" + name + ">" + value + "</" + name + "><AppName>D2D-2015</AppName></"
                    + method + "></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a service fault fails the calling test
        // instead of returning text.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
