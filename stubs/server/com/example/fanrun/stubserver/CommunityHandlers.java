// Stands in for the shop server's community calls: the chat board (版聊) with its posts, pictures,
// comments, replies, likes and follows; the parenting questions and the doctors; the outfit square
// (搭配) with its likes and comments; and the goods a user collected.
package com.example.fanrun.stubserver;

import com.example.fanrun.model.AskDoctorAnswers;
import com.example.fanrun.model.AskDoctorContent;
import com.example.fanrun.model.AskDoctorListContent;
import com.example.fanrun.model.AskDoctorListData;
import com.example.fanrun.model.CollectionContent;
import com.example.fanrun.model.CollocationGiveTypeData;
import com.example.fanrun.model.CollocationListContent;
import com.example.fanrun.model.CollocationListInfoComment;
import com.example.fanrun.model.CollocationListInfoCommentAnswerModels;
import com.example.fanrun.model.CollocationListInfoCommentAnswerModelsAnswerMap;
import com.example.fanrun.model.CollocationListInfoCommentAnswerModelsCommentMap;
import com.example.fanrun.model.CollocationListInfoCommentMap;
import com.example.fanrun.model.CollocationListInfoContent;
import com.example.fanrun.model.CollocationListInfoGoodsMap;
import com.example.fanrun.model.CollocationListInfoImgs;
import com.example.fanrun.model.CollocationListInfoSharingMap;
import com.example.fanrun.model.GetFollowData;
import com.example.fanrun.model.KnowInfoAnswerList;
import com.example.fanrun.model.KnowInfoContent;
import com.example.fanrun.model.KnowInfoImg;
import com.example.fanrun.model.KnowInfoList;
import com.example.fanrun.model.KnowInterlocutionContent;
import com.example.fanrun.model.KnowInterlocutionData;
import com.example.fanrun.model.KnowInterlocutionHeader;
import com.example.fanrun.model.KnowListData;
import com.example.fanrun.model.KnowListImgList;
import com.example.fanrun.model.KnowPostClass;
import com.example.fanrun.model.meal.AddCollocationCommentPojo;
import com.example.fanrun.model.meal.AddFollowPojo;
import com.example.fanrun.model.meal.AskDoctorListPojo;
import com.example.fanrun.model.meal.AskDoctorPojo;
import com.example.fanrun.model.meal.CollectionPojo;
import com.example.fanrun.model.meal.CollocationGiveTypePojo;
import com.example.fanrun.model.meal.CollocationListInfoPojo;
import com.example.fanrun.model.meal.CollocationListPojo;
import com.example.fanrun.model.meal.DeleteKnowTopPojo;
import com.example.fanrun.model.meal.GetFollowPojo;
import com.example.fanrun.model.meal.KnowInfoCommentPojo;
import com.example.fanrun.model.meal.KnowInfoPojo;
import com.example.fanrun.model.meal.KnowInfoZanPojo;
import com.example.fanrun.model.meal.KnowInterlocutionPojo;
import com.example.fanrun.model.meal.KnowListPojo;
import com.example.fanrun.model.meal.PublicSendPojo;
import com.example.fanrun.model.meal.PublishImgPojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The community paths of net.api.Apis. The screens act on state 200 only; a refused call answers
 * {@link #FAILED} with a message saying why.
 */
class CommunityHandlers {

    static final int OK = 200;
    static final int FAILED = 400;
    /** A full page of the post list and of the outfit square; the board treats fewer as the end. */
    static final int PAGE = 10;

    static void addTo(StubServer server) {
        Store store = server.store();
        server.route("know_list", request -> knowList(store, request));
        server.route("know_zan", request -> knowZan(store, request));
        server.route("uploadImage", request -> uploadImage(server, request));
        server.route("public_send", request -> publicSend(store, request));
        server.route("getknowinfo", request -> knowInfo(store, request));
        server.route("know_info_comment", request -> comment(store, request));
        server.route("know_info_huifu", request -> reply(store, request));
        server.route("addfollow", request -> addFollow(store, request));
        server.route("getfollow", request -> getFollow(store, request));
        server.route("delete_know", request -> deletePost(store, request));
        server.route("delete_know_top", request -> deleteComment(store, request));
        server.route("delete_know_down", request -> deleteReply(store, request));
        server.route("know_interlocution", request -> interlocution(store, request));
        server.route("doctor_questions", request -> doctorQuestions(store, request));
        server.route("ask_list", request -> askList(store));
        server.route("collocationlist", request -> outfitList(store, request));
        server.route("collocation_give_type", request -> giveOutfit(store, request));
        server.route("collocationlistinfo", request -> outfitInfo(store, request));
        server.route("addcollocationcomment", request -> outfitComment(store, request));
        server.route("collection", request -> collection(store, request));
    }

    /** The stored upload of that name (the part of an upload/ address after the slash), or null. */
    static Store.Upload upload(Store store, String name) {
        for (Store.Upload upload : store.uploads) {
            if (upload.name.equals(name)) {
                return upload;
            }
        }
        return null;
    }

    // ---- posts ----

    /** Pinned posts first, then the newest; PAGE a page. Like and follow are the user's own. */
    private static KnowListPojo knowList(Store store, Request request) {
        int userId = request.intField("user_id");
        List<Store.Post> posts = new ArrayList<>(store.posts);
        posts.sort(Comparator.comparing((Store.Post p) -> !p.top)
                .thenComparing(p -> -p.postMessage_createTime)
                .thenComparing(p -> -p.postMessage_id));
        List<KnowListData> data = new ArrayList<>();
        for (Store.Post post : page(posts, request.intField("page"))) {
            Store.User author = store.userById(post.postMessage_user_id);
            KnowListData item = new KnowListData();
            item.setPostMessage_id(post.postMessage_id);
            item.setPostMessage_user_id(post.postMessage_user_id);
            item.setPostMessage_title(post.postMessage_title);
            item.setPostMessage_content(post.postMessage_content);
            item.setPostMessage_createTime(String.valueOf(post.postMessage_createTime));
            item.setUser_name(author == null ? null : author.name);
            item.setUser_header(author == null ? null : author.header);
            item.setCount(post.count);
            item.setNum(commentCount(store, post));
            item.setFollowNum(post.likes.size());
            item.setFollow(follow(store, post.postMessage_id, userId) != null);
            item.setLike(post.likes.contains(userId));
            item.setImgs(listImgs(post));
            data.add(item);
        }
        KnowListPojo answer = new KnowListPojo();
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    /** A user likes a post once; a second like is refused. */
    private static KnowInfoZanPojo knowZan(Store store, Request request) {
        int userId = request.intField("like_userId");
        Store.Post post = post(store, request.intField("like_issueId"));
        KnowInfoZanPojo answer = new KnowInfoZanPojo();
        if (store.userById(userId) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
        } else if (post == null) {
            answer.setState(FAILED);
            answer.setMessage("该帖子不存在");
        } else if (post.likes.contains(userId)) {
            answer.setState(FAILED);
            answer.setMessage("您已经赞过了");
        } else {
            post.likes.add(userId);
            answer.setState(OK);
            answer.setMessage("点赞成功");
            answer.setData(true);
        }
        return answer;
    }

    /** Keeps each file part and answers its address under upload/, in the order sent. */
    private static PublishImgPojo uploadImage(StubServer server, Request request) {
        Store store = server.store();
        PublishImgPojo answer = new PublishImgPojo();
        if (request.files().isEmpty()) {
            answer.setState(FAILED);
            answer.setMessage("请选择图片");
            return answer;
        }
        List<String> addresses = new ArrayList<>();
        for (Request.Part part : request.files()) {
            Store.Upload upload = new Store.Upload();
            String filename = part.filename == null ? "image" : part.filename;
            upload.name = (store.uploads.size() + 1) + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
            upload.contentType = part.contentType == null ? "application/octet-stream" : part.contentType;
            upload.data = part.data;
            store.uploads.add(upload);
            addresses.add(server.baseUrl() + "upload/" + upload.name);
        }
        answer.setState(OK);
        answer.setMessage("上传成功");
        answer.setData(addresses);
        return answer;
    }

    /** A new post of a known user, with a title and a text; it is the newest, so it leads the list. */
    private static PublicSendPojo publicSend(Store store, Request request) {
        KnowPostClass sent = request.json(KnowPostClass.class);
        PublicSendPojo answer = new PublicSendPojo();
        if (sent == null || store.userById(sent.getPostMessage_user_id()) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
            return answer;
        }
        if (blank(sent.getPostMessage_title()) || blank(sent.getPostMessage_content())) {
            answer.setState(FAILED);
            answer.setMessage("标题和内容不能为空");
            return answer;
        }
        Store.Post post = new Store.Post();
        for (Store.Post other : store.posts) {
            post.postMessage_id = Math.max(post.postMessage_id, other.postMessage_id);
        }
        post.postMessage_id++;
        post.postMessage_user_id = sent.getPostMessage_user_id();
        post.postMessage_title = sent.getPostMessage_title();
        post.postMessage_content = sent.getPostMessage_content();
        post.postMessage_createTime = System.currentTimeMillis();
        if (sent.getImgs() != null) {
            for (KnowListImgList img : sent.getImgs()) {
                Store.PostImg stored = new Store.PostImg();
                stored.img_imgs = img.getImg_imgs();
                stored.width = img.getWidth();
                stored.height = img.getHeight();
                post.imgs.add(stored);
            }
        }
        store.posts.add(post);
        answer.setState(OK);
        answer.setMessage("发布成功");
        return answer;
    }

    /** The post with its comments and their replies (oldest first); opening it counts a view. */
    private static KnowInfoPojo knowInfo(Store store, Request request) {
        int userId = request.intField("userId");
        Store.Post post = post(store, request.intField("title_id"));
        KnowInfoPojo answer = new KnowInfoPojo();
        if (post == null) {
            answer.setState(FAILED);
            answer.setMessage("该帖子不存在");
            return answer;
        }
        post.count++;
        Store.User author = store.userById(post.postMessage_user_id);
        KnowInfoContent data = new KnowInfoContent();
        data.setPostMessage_id(post.postMessage_id);
        data.setPostMessage_user_id(post.postMessage_user_id);
        data.setPostMessage_title(post.postMessage_title);
        data.setPostMessage_content(post.postMessage_content);
        data.setPostMessage_createTime(post.postMessage_createTime);
        data.setUser_name(author == null ? null : author.name);
        data.setUser_header(author == null ? null : author.header);
        data.setCount(post.count);
        data.setNum(commentCount(store, post));
        data.setFollowNum(post.likes.size());
        data.setFollow(follow(store, post.postMessage_id, userId) != null);
        data.setLike(post.likes.contains(userId));
        List<KnowInfoImg> imgs = new ArrayList<>();
        for (Store.PostImg img : post.imgs) {
            KnowInfoImg item = new KnowInfoImg();
            item.setImg_imgs(img.img_imgs);
            imgs.add(item);
        }
        data.setImgs(imgs);
        List<KnowInfoList> issueList = new ArrayList<>();
        for (Store.Issue issue : store.issues) {
            if (issue.issue_postMessageId != post.postMessage_id) {
                continue;
            }
            Store.User commenter = store.userById(issue.issue_userId);
            KnowInfoList item = new KnowInfoList();
            item.setIssue_id(issue.issue_id);
            item.setIssue_userId(issue.issue_userId);
            item.setIssue_postMessageId(issue.issue_postMessageId);
            item.setIssue_createTime(issue.issue_createTime);
            item.setIssue_content(issue.issue_content);
            item.setName(commenter == null ? null : commenter.name);
            item.setHeader(commenter == null ? null : commenter.header);
            List<KnowInfoAnswerList> answerList = new ArrayList<>();
            for (Store.Answer reply : store.answers) {
                if (reply.answer_issueId != issue.issue_id) {
                    continue;
                }
                Store.User replier = store.userById(reply.answer_userId);
                Store.User repliedTo = store.userById(reply.answer_like_userId);
                KnowInfoAnswerList child = new KnowInfoAnswerList();
                child.setAnswer_id(reply.answer_id);
                child.setAnswer_issueId(reply.answer_issueId);
                child.setAnswer_userId(reply.answer_userId);
                child.setAnswer_createTime(reply.answer_createTime);
                child.setAnswer_content(reply.answer_content);
                child.setName(replier == null ? null : replier.name);
                child.setHeader(replier == null ? null : replier.header);
                child.setLike_name(repliedTo == null ? null : repliedTo.name);
                child.setLike_header(repliedTo == null ? null : repliedTo.header);
                answerList.add(child);
            }
            item.setAnswerList(answerList);
            issueList.add(item);
        }
        data.setIssueList(issueList);
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    /** A comment of a known user on a post. */
    private static KnowInfoCommentPojo comment(Store store, Request request) {
        int userId = request.intField("issue_userId");
        Store.Post post = post(store, request.intField("issue_postMessageId"));
        String content = request.field("issue_content");
        if (store.userById(userId) == null) {
            return commentAnswer(FAILED, "请先登录");
        }
        if (post == null) {
            return commentAnswer(FAILED, "该帖子不存在");
        }
        if (blank(content)) {
            return commentAnswer(FAILED, "评论内容不能为空");
        }
        Store.Issue issue = new Store.Issue();
        for (Store.Issue other : store.issues) {
            issue.issue_id = Math.max(issue.issue_id, other.issue_id);
        }
        issue.issue_id++;
        issue.issue_postMessageId = post.postMessage_id;
        issue.issue_userId = userId;
        issue.issue_content = content;
        issue.issue_createTime = System.currentTimeMillis();
        store.issues.add(issue);
        return commentAnswer(OK, "评论成功");
    }

    /** A reply of a known user under a comment, to answer_like_userId. */
    private static KnowInfoCommentPojo reply(Store store, Request request) {
        int userId = request.intField("answer_userId");
        Store.Issue issue = issue(store, request.intField("answer_issueId"));
        String content = request.field("answer_content");
        if (store.userById(userId) == null) {
            return commentAnswer(FAILED, "请先登录");
        }
        if (issue == null) {
            return commentAnswer(FAILED, "该评论不存在");
        }
        if (blank(content)) {
            return commentAnswer(FAILED, "回复内容不能为空");
        }
        Store.Answer reply = new Store.Answer();
        for (Store.Answer other : store.answers) {
            reply.answer_id = Math.max(reply.answer_id, other.answer_id);
        }
        reply.answer_id++;
        reply.answer_issueId = issue.issue_id;
        reply.answer_userId = userId;
        reply.answer_like_userId = request.intField("answer_like_userId");
        reply.answer_content = content;
        reply.answer_createTime = System.currentTimeMillis();
        store.answers.add(reply);
        return commentAnswer(OK, "回复成功");
    }

    /** Follows the post, or unfollows it when the user already follows it; data tells which. */
    private static AddFollowPojo addFollow(Store store, Request request) {
        int userId = request.intField("follow_user_id");
        Store.Post post = post(store, request.intField("post_message_id"));
        AddFollowPojo answer = new AddFollowPojo();
        if (store.userById(userId) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
            return answer;
        }
        if (post == null) {
            answer.setState(FAILED);
            answer.setMessage("该帖子不存在");
            return answer;
        }
        Store.Follow follow = follow(store, post.postMessage_id, userId);
        answer.setState(OK);
        if (follow != null) {
            store.follows.remove(follow);
            answer.setMessage("已取消关注");
            answer.setData(false);
        } else {
            follow = new Store.Follow();
            for (Store.Follow other : store.follows) {
                follow.follow_id = Math.max(follow.follow_id, other.follow_id);
            }
            follow.follow_id++;
            follow.post_message_id = post.postMessage_id;
            follow.follow_user_id = userId;
            store.follows.add(follow);
            answer.setMessage("关注成功");
            answer.setData(true);
        }
        return answer;
    }

    /** The posts the user follows, the latest followed first. */
    private static GetFollowPojo getFollow(Store store, Request request) {
        int userId = request.intField("follow_user_id");
        List<GetFollowData> data = new ArrayList<>();
        for (int i = store.follows.size() - 1; i >= 0; i--) {
            Store.Follow follow = store.follows.get(i);
            Store.Post post = post(store, follow.post_message_id);
            if (follow.follow_user_id != userId || post == null) {
                continue;
            }
            Store.User author = store.userById(post.postMessage_user_id);
            GetFollowData item = new GetFollowData();
            item.setFollow_id(follow.follow_id);
            item.setPostMessage_id(post.postMessage_id);
            item.setPostMessage_user_id(post.postMessage_user_id);
            item.setPostMessage_title(post.postMessage_title);
            item.setPostMessage_content(post.postMessage_content);
            item.setPostMessage_createTime(post.postMessage_createTime);
            item.setName(author == null ? null : author.name);
            item.setHeader(author == null ? null : author.header);
            item.setCount(post.count);
            item.setNum(commentCount(store, post));
            item.setFollowNum(post.likes.size());
            item.setLike(post.likes.contains(userId));
            item.setImgs(listImgs(post));
            data.add(item);
        }
        GetFollowPojo answer = new GetFollowPojo();
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    /**
     * Deletes the post (the app sends its id as answer_id) with its comments, replies and follows.
     * The request names no user, so the server cannot tell the author from anyone else.
     */
    private static DeleteKnowTopPojo deletePost(Store store, Request request) {
        Store.Post post = post(store, request.intField("answer_id"));
        if (post == null) {
            return deleteAnswer(FAILED, "该帖子不存在");
        }
        store.posts.remove(post);
        for (Store.Issue issue : new ArrayList<>(store.issues)) {
            if (issue.issue_postMessageId == post.postMessage_id) {
                removeIssue(store, issue);
            }
        }
        store.follows.removeIf(follow -> follow.post_message_id == post.postMessage_id);
        return deleteAnswer(OK, "删除成功");
    }

    /** Deletes a comment with its replies. */
    private static DeleteKnowTopPojo deleteComment(Store store, Request request) {
        Store.Issue issue = issue(store, request.intField("issue_id"));
        if (issue == null) {
            return deleteAnswer(FAILED, "该评论不存在");
        }
        removeIssue(store, issue);
        return deleteAnswer(OK, "删除成功");
    }

    /** Deletes a reply. */
    private static DeleteKnowTopPojo deleteReply(Store store, Request request) {
        int answerId = request.intField("answer_id");
        if (!store.answers.removeIf(reply -> reply.answer_id == answerId)) {
            return deleteAnswer(FAILED, "该回复不存在");
        }
        return deleteAnswer(OK, "删除成功");
    }

    // ---- parenting questions and doctors ----

    /** The questions of a classify (newest first), the heads of those who answered, and their number. */
    private static KnowInterlocutionPojo interlocution(Store store, Request request) {
        int classifyId = request.intField("ClassifyID");
        List<KnowInterlocutionData> message = new ArrayList<>();
        List<KnowInterlocutionHeader> headerList = new ArrayList<>();
        List<Integer> helpers = new ArrayList<>();
        for (int i = store.questions.size() - 1; i >= 0; i--) {
            Store.Question question = store.questions.get(i);
            if (question.issueMessage_classifyID != classifyId) {
                continue;
            }
            Store.User asker = store.userById(question.issueMessage_userID);
            KnowInterlocutionData item = new KnowInterlocutionData();
            item.setIssueMessage_id(question.issueMessage_id);
            item.setIssueMessage_classifyID(question.issueMessage_classifyID);
            item.setIssueMessage_userID(question.issueMessage_userID);
            item.setIssueMessage_userName(asker == null ? null : asker.name);
            item.setIssueMessage_userHeader(asker == null ? null : asker.header);
            item.setIssueMessage_message(question.issueMessage_message);
            item.setIssueMessage_issueTime(question.issueMessage_issueTime);
            message.add(item);
            for (int helperId : question.answerUserIds) {
                Store.User helper = store.userById(helperId);
                if (helper == null || helpers.contains(helperId)) {
                    continue;
                }
                helpers.add(helperId);
                KnowInterlocutionHeader header = new KnowInterlocutionHeader();
                header.setAnswerMessage_userID(helperId);
                header.setAnswerMessage_userHeader(helper.header);
                headerList.add(header);
            }
        }
        KnowInterlocutionContent data = new KnowInterlocutionContent();
        data.setHeaderList(headerList);
        data.setPersonCount(helpers.size());
        data.setMessage(message);
        KnowInterlocutionPojo answer = new KnowInterlocutionPojo();
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    /** The questions the doctors have answered, newest first; start is the page (PAGE a page). */
    private static AskDoctorPojo doctorQuestions(Store store, Request request) {
        List<Store.DoctorQuestion> answered = new ArrayList<>();
        for (int i = store.doctorQuestions.size() - 1; i >= 0; i--) {
            if (!store.doctorQuestions.get(i).answers.isEmpty()) {
                answered.add(store.doctorQuestions.get(i));
            }
        }
        List<AskDoctorContent> data = new ArrayList<>();
        for (Store.DoctorQuestion question : page(answered, request.intField("start"))) {
            AskDoctorContent item = new AskDoctorContent();
            item.setQuestions_id(question.questions_id);
            item.setQuestions_context(question.questions_context);
            item.setQuestions_time(question.questions_time);
            item.setName(question.name);
            item.setSex(question.sex);
            List<AskDoctorAnswers> answers = new ArrayList<>();
            for (Store.DoctorAnswer stored : question.answers) {
                AskDoctorAnswers doctorAnswer = new AskDoctorAnswers();
                doctorAnswer.setReal_name(stored.real_name);
                doctorAnswer.setDoctor_answer(stored.doctor_answer);
                answers.add(doctorAnswer);
            }
            item.setAnswers(answers);
            data.add(item);
        }
        AskDoctorPojo answer = new AskDoctorPojo();
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    /** The doctors by field. */
    private static AskDoctorListPojo askList(Store store) {
        List<AskDoctorListData> data = new ArrayList<>();
        for (Store.DoctorField field : store.doctorFields) {
            AskDoctorListData item = new AskDoctorListData();
            item.setField_name(field.field_name);
            item.setField_images(field.field_images);
            List<AskDoctorListContent> doctors = new ArrayList<>();
            for (Store.Doctor doctor : field.doctors) {
                AskDoctorListContent child = new AskDoctorListContent();
                child.setDoctor_name(doctor.doctor_name);
                child.setDoctor_position(doctor.doctor_position);
                child.setDoctor_education(doctor.doctor_education);
                child.setDoctor_introduce(doctor.doctor_introduce);
                child.setDoctor_filed_id(doctor.doctor_filed_id);
                child.setDoctor_images(doctor.doctor_images);
                doctors.add(child);
            }
            item.setDoctors(doctors);
            data.add(item);
        }
        AskDoctorListPojo answer = new AskDoctorListPojo();
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    // ---- outfits ----

    /** The outfit square, newest first, PAGE a page; give_type says whether the user liked one. */
    private static CollocationListPojo outfitList(Store store, Request request) {
        int userId = request.intField("user_id");
        List<Store.Outfit> outfits = new ArrayList<>(store.outfits);
        outfits.sort(Comparator.comparing((Store.Outfit o) -> -o.createTime)
                .thenComparing(o -> -o.collocation_list_id));
        List<CollocationListContent> data = new ArrayList<>();
        for (Store.Outfit outfit : page(outfits, request.intField("page"))) {
            CollocationListContent item = new CollocationListContent();
            item.setCollocation_list_id(outfit.collocation_list_id);
            item.setCollocation_list_title(outfit.collocation_list_title);
            item.setCollocation_list_images(outfit.collocation_list_images);
            item.setCollocation_title(outfit.collocation_title);
            item.setGive_type(outfit.gives.contains(userId));
            data.add(item);
        }
        CollocationListPojo answer = new CollocationListPojo();
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    /** A user likes an outfit once; a second like is refused. */
    private static CollocationGiveTypePojo giveOutfit(Store store, Request request) {
        int userId = request.intField("give_user_id");
        Store.Outfit outfit = outfit(store, request.intField("give_collocation_list_id"));
        CollocationGiveTypePojo answer = new CollocationGiveTypePojo();
        if (store.userById(userId) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
        } else if (outfit == null) {
            answer.setState(FAILED);
            answer.setMessage("该搭配不存在");
        } else if (outfit.gives.contains(userId)) {
            answer.setState(FAILED);
            answer.setMessage("您已经赞过了");
        } else {
            outfit.gives.add(userId);
            CollocationGiveTypeData data = new CollocationGiveTypeData();
            data.setGive(true);
            answer.setState(OK);
            answer.setMessage("点赞成功");
            answer.setData(data);
        }
        return answer;
    }

    /** The outfit's pictures, goods and comments (oldest first) with their replies. */
    private static CollocationListInfoPojo outfitInfo(Store store, Request request) {
        int userId = request.intField("user_id");
        Store.Outfit outfit = outfit(store, request.intField("collocation_id"));
        CollocationListInfoPojo answer = new CollocationListInfoPojo();
        if (outfit == null) {
            answer.setState(FAILED);
            answer.setMessage("该搭配不存在");
            return answer;
        }
        List<CollocationListInfoImgs> collocations = new ArrayList<>();
        for (Store.OutfitImg img : outfit.imgs) {
            CollocationListInfoImgs item = new CollocationListInfoImgs();
            item.setCollocation_id(outfit.collocation_list_id);
            item.setCollocation_images(img.collocation_images);
            item.setCollocation_title(img.collocation_title);
            item.setCollocation_content(img.collocation_content);
            collocations.add(item);
        }
        List<CollocationListInfoGoodsMap> goods = new ArrayList<>();
        for (Store.OutfitGoods stored : outfit.goods) {
            CollocationListInfoGoodsMap item = new CollocationListInfoGoodsMap();
            item.setGoods_id(stored.goods_id);
            item.setGoods_name(stored.goods_name);
            item.setGoods_money(stored.goods_money);
            item.setGoods_imgURL(stored.goods_imgURL);
            goods.add(item);
        }
        List<CollocationListInfoComment> comments = new ArrayList<>();
        for (Store.OutfitComment stored : store.outfitComments) {
            if (stored.collocation_id != outfit.collocation_list_id) {
                continue;
            }
            Store.User commenter = store.userById(stored.collocation_comment_user);
            CollocationListInfoCommentMap commentMap = new CollocationListInfoCommentMap();
            commentMap.setUser_name(commenter == null ? null : commenter.name);
            commentMap.setUser_header(commenter == null ? null : commenter.header);
            CollocationListInfoComment item = new CollocationListInfoComment();
            item.setCollocation_comment_id(stored.collocation_comment_id);
            item.setCollocation_comment_user(stored.collocation_comment_user);
            item.setCollocation_comment_content(stored.collocation_comment_content);
            item.setCollocation_comment_createtime(stored.collocation_comment_createtime);
            item.setCollocation_id(stored.collocation_id);
            item.setCommentMap(commentMap);
            List<CollocationListInfoCommentAnswerModels> answerModels = new ArrayList<>();
            for (Store.OutfitAnswer reply : store.outfitAnswers) {
                if (reply.collocation_comment_id != stored.collocation_comment_id) {
                    continue;
                }
                Store.User replier = store.userById(reply.collocation_answer_user_id);
                Store.User repliedTo = store.userById(reply.collocation_comment_user_id);
                CollocationListInfoCommentAnswerModelsAnswerMap answerMap = new CollocationListInfoCommentAnswerModelsAnswerMap();
                answerMap.setUser_name(replier == null ? null : replier.name);
                CollocationListInfoCommentAnswerModelsCommentMap repliedMap = new CollocationListInfoCommentAnswerModelsCommentMap();
                repliedMap.setUser_name(repliedTo == null ? null : repliedTo.name);
                CollocationListInfoCommentAnswerModels child = new CollocationListInfoCommentAnswerModels();
                child.setCollocation_answer_id(reply.collocation_answer_id);
                child.setCollocation_answer_user_id(reply.collocation_answer_user_id);
                child.setCollocation_comment_user_id(reply.collocation_comment_user_id);
                child.setCollocation_comment_id(reply.collocation_comment_id);
                child.setCollocation_answer_conent(reply.collocation_answer_conent);
                child.setCollocation_answer_createtime(reply.collocation_answer_createtime);
                child.setAnswerMap(answerMap);
                child.setCommentMap(repliedMap);
                answerModels.add(child);
            }
            item.setAnswerModels(answerModels);
            comments.add(item);
        }
        CollocationListInfoContent data = new CollocationListInfoContent();
        data.setCollocations(collocations);
        data.setGoodGoodsMap(goods);
        data.setComments(comments);
        data.setChildishnessSharingMap(new ArrayList<CollocationListInfoSharingMap>());
        data.setCollocationGive(outfit.gives.contains(userId));
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    /** A comment of a known user on an outfit. */
    private static AddCollocationCommentPojo outfitComment(Store store, Request request) {
        int userId = request.intField("collocation_comment_user");
        Store.Outfit outfit = outfit(store, request.intField("collocation_id"));
        String content = request.field("collocation_comment_content");
        AddCollocationCommentPojo answer = new AddCollocationCommentPojo();
        if (store.userById(userId) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
            return answer;
        }
        if (outfit == null) {
            answer.setState(FAILED);
            answer.setMessage("该搭配不存在");
            return answer;
        }
        if (blank(content)) {
            answer.setState(FAILED);
            answer.setMessage("评论内容不能为空");
            return answer;
        }
        Store.OutfitComment comment = new Store.OutfitComment();
        for (Store.OutfitComment other : store.outfitComments) {
            comment.collocation_comment_id = Math.max(comment.collocation_comment_id, other.collocation_comment_id);
        }
        comment.collocation_comment_id++;
        comment.collocation_id = outfit.collocation_list_id;
        comment.collocation_comment_user = userId;
        comment.collocation_comment_content = content;
        comment.collocation_comment_createtime = System.currentTimeMillis();
        store.outfitComments.add(comment);
        answer.setState(OK);
        answer.setMessage("评论成功");
        return answer;
    }

    // ---- collected goods ----

    /** The goods the user collected (shop_collection keeps them), the latest first, PAGE a page. */
    private static CollectionPojo collection(Store store, Request request) {
        int userId = request.intField("userId");
        List<Store.UserGoods> collected = new ArrayList<>();
        for (int i = store.collections.size() - 1; i >= 0; i--) {
            Store.UserGoods item = store.collections.get(i);
            if (item.userId == userId && store.goodsById(item.goods_id) != null) {
                collected.add(item);
            }
        }
        collected.sort(Comparator.comparing((Store.UserGoods item) -> -item.time));
        List<CollectionContent> data = new ArrayList<>();
        for (Store.UserGoods item : page(collected, request.intField("page"))) {
            Store.Goods goods = store.goodsById(item.goods_id);
            CollectionContent content = new CollectionContent();
            content.setGoods_id(goods.goods_id);
            content.setGoods_name(goods.goods_name);
            content.setGoods_imgURL(goods.goods_imgURL);
            content.setGoods_money(goods.goods_money);
            data.add(content);
        }
        CollectionPojo answer = new CollectionPojo();
        answer.setState(OK);
        answer.setMessage("成功");
        answer.setData(data);
        return answer;
    }

    // ---- helpers ----

    private static Store.Post post(Store store, int id) {
        for (Store.Post post : store.posts) {
            if (post.postMessage_id == id) {
                return post;
            }
        }
        return null;
    }

    private static Store.Issue issue(Store store, int id) {
        for (Store.Issue issue : store.issues) {
            if (issue.issue_id == id) {
                return issue;
            }
        }
        return null;
    }

    private static Store.Outfit outfit(Store store, int id) {
        for (Store.Outfit outfit : store.outfits) {
            if (outfit.collocation_list_id == id) {
                return outfit;
            }
        }
        return null;
    }

    private static Store.Follow follow(Store store, int postId, int userId) {
        for (Store.Follow follow : store.follows) {
            if (follow.post_message_id == postId && follow.follow_user_id == userId) {
                return follow;
            }
        }
        return null;
    }

    /** The post's comments and the replies under them. */
    private static int commentCount(Store store, Store.Post post) {
        int count = 0;
        for (Store.Issue issue : store.issues) {
            if (issue.issue_postMessageId == post.postMessage_id) {
                count++;
                for (Store.Answer reply : store.answers) {
                    if (reply.answer_issueId == issue.issue_id) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static void removeIssue(Store store, Store.Issue issue) {
        store.issues.remove(issue);
        store.answers.removeIf(reply -> reply.answer_issueId == issue.issue_id);
    }

    private static List<KnowListImgList> listImgs(Store.Post post) {
        List<KnowListImgList> imgs = new ArrayList<>();
        for (Store.PostImg img : post.imgs) {
            KnowListImgList item = new KnowListImgList();
            item.setImg_imgs(img.img_imgs);
            item.setWidth(img.width);
            item.setHeight(img.height);
            imgs.add(item);
        }
        return imgs;
    }

    /** Page number page (1-based; below 1 counts as 1) of PAGE items. */
    private static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static KnowInfoCommentPojo commentAnswer(int state, String message) {
        KnowInfoCommentPojo answer = new KnowInfoCommentPojo();
        answer.setState(state);
        answer.setMessage(message);
        return answer;
    }

    private static DeleteKnowTopPojo deleteAnswer(int state, String message) {
        DeleteKnowTopPojo answer = new DeleteKnowTopPojo();
        answer.setState(state);
        answer.setMessage(message);
        return answer;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
